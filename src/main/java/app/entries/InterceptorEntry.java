package app.entries;

import retrofit2.Converter;

/** A converter factory entry of the Retrofit builder (RetrofitClient.Builder.interceptors). */
public abstract class InterceptorEntry extends Converter.Factory {
}
