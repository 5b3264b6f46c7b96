/*
 * A Retrofit converter factory that adds no conversions of its own: each of its three lookups
 * passes its arguments unchanged to the wrapped factory and returns that factory's answer. When
 * the wrapped factory returns null, so does this one, and Retrofit asks the next factory in its
 * list.
 */
package pg;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** The converter factory added to a Retrofit builder (support.SupportCalls.newAdapterFactory); delegates to the given one. */
public final class b_2 extends Converter.Factory {
    /**
     * Set once at construction; every converter lookup is routed to it.
     */
    private final Converter.Factory delegate;

    public b_2(Converter.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    /**
     * Parameter and method annotations are both forwarded, so the wrapped factory sees what it
     * would see if registered directly.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.stringConverter(type, annotations, retrofit);
    }
}
