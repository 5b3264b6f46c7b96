/*
 * Every conversion is passed straight to one GsonConverterFactory held by the instance, so request
 * bodies are written and response bodies parsed with Gson's default settings. The constructor is
 * private, so create() is the only way to get one, and each call builds a new delegate.
 */
package app.logging;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The JSON converter factory of the hand-built Retrofit clients: Gson's, under its own type. */
public final class JsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory gson = GsonConverterFactory.create();

    private JsonConverterFactory() {
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson's factory answers for any type, so converter factories added after this one are not
        // reached.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
