/*
 * A Retrofit converter factory that hands every request-body and response-body conversion to one
 * Gson converter factory, which each instance creates for itself when it is built. The set-up code
 * adds it to the Retrofit builder as its converter entry.
 */
package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.entries.InterceptorEntry;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** retrofit2.converter.gson.GsonConverterFactory under the set-ups' name; create() = create(). */
public final class LoggingInterceptor extends InterceptorEntry {
    private final GsonConverterFactory gson = GsonConverterFactory.create();

    /**
     * Each call builds a new instance, so each call also gets its own Gson factory.
     */
    public static LoggingInterceptor create() {
        return new LoggingInterceptor();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Whatever Gson returns for this type, including null, goes back to Retrofit unchanged.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Parameter and method annotations are passed through unchanged, so Gson sees the same
        // arguments Retrofit gave.
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
