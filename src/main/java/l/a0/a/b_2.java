package l.a0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.ByteString;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 * Writes one value as UTF-8 JSON into an in-memory buffer and returns the bytes as a request body.
 */
public final class b_2<T> implements Converter {
    
    public static final MediaType a = MediaType.get("application/json; charset=UTF-8");
    public static final Charset b = Charset.forName("UTF-8");
    
    public final Gson c;
    public final TypeAdapter<T> d;
    
    public b_2(Gson c, TypeAdapter<T> d) {
        this.c = c;
        this.d = d;
    }
    
    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), b);
        JsonWriter jsonWriter = c.newJsonWriter(writer);
        d.write(jsonWriter, (T) value);
        // Closing flushes the writer chain so every character reaches the buffer before its bytes
        // are read.
        jsonWriter.close();
        ByteString byteString = buffer.readByteString();
        return RequestBody.create(a, byteString);
    }
}
