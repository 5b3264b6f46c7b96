package app.network.retrofit;

import java.util.ArrayList;

import app.entries.InterceptorEntry;

import okhttp3.Call;
import retrofit2.Retrofit;

/** retrofit2.Retrofit as the inlined set-ups build it; create(service) = Retrofit.create. */
public final class RetrofitClient {
    public final Retrofit retrofit;

    public RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * retrofit2.Retrofit.Builder with the fields the set-ups assign: baseUrl, callFactory (the built
     * OkHttp client) and interceptors (the converter factories).
     */
    public static final class Builder {
        public String baseUrl;
        public Call.Factory callFactory;
        public final ArrayList<InterceptorEntry> interceptors = new ArrayList<>();

        public RetrofitClient build() {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
            if (callFactory != null) builder.callFactory(callFactory);
            for (InterceptorEntry entry : interceptors) {
                builder.addConverterFactory(entry);
            }
            return new RetrofitClient(builder.build());
        }
    }
}
