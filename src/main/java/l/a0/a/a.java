package l.a0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that turns request bodies into JSON and parses response bodies from
 * JSON, sharing one Gson instance.
 */
public final class a extends Converter.Factory {
    
    public final Gson a;
    
    public a(Gson gson) {
        a = gson;
    }
    
    /**
     * Builds a factory backed by a Gson with default settings.
     */
    public static a c() {
        Gson gson = new Gson();
        return new a(gson);
    }
    
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        // The adapter is resolved once per converter, then reused for every value it handles.
        TypeAdapter<?> adapter = a.getAdapter(typeToken);
        return new b_2<>(a, adapter);
    }
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        TypeAdapter<?> adapter = a.getAdapter(typeToken);
        return new c_2<>(a, adapter);
    }
}
