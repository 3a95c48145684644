package l.a0.a;

import com.google.gson.JsonIOException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import retrofit2.Converter;

/**
 * Parses a response body into one value and closes the body on every path.
 */
public final class c_2<T> implements Converter {
    
    public final Gson a;
    public final TypeAdapter<T> b_4;
    
    public c_2(Gson gson, TypeAdapter<T> adapter) {
        a = gson;
        this.b_4 = adapter;
    }
    
    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Reader reader = body.charStream();
        if (reader == null) {
            // Decode as UTF-8 unless the content type names a valid charset
            BufferedSource source = body.source();
            MediaType contentType = body.contentType();
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                try {
                    Charset contentCharset = contentType.charset();
                    if (contentCharset != null) {
                        charset = contentCharset;
                    }
                } catch (IllegalArgumentException e) {}
            }
            reader = new InputStreamReader(source.inputStream(), charset);
        }
        JsonReader jsonReader = a.newJsonReader(reader);
        Object result;
        try {
            result = b_4.read(jsonReader);
            // Anything after the first JSON value is rejected, so a body such as "{}{}" throws
            // instead of being half read.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs whether reading succeeds or throws, so a parse error never leaves the body
            // open.
            body.close();
        }
        return result;
    }
}
