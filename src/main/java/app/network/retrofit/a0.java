package app.network.retrofit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** retrofit2.Retrofit under its shortened name, as androidx.activity.ActionRunnable builds it: b(service) = create. */
public final class a0 {
    public final Retrofit retrofit;

    public a0(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * retrofit2.Retrofit.Builder: b = the call factory (the built client), d = the converter
     * factories, baseUrl set by support.SupportCalls.buildBaseUrl, c() = build.
     */
    public static final class b_2 {
        public Call.Factory b;
        public final List<Converter.Factory> d = new ArrayList<>();
        public String baseUrl;

        public a0 c() {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
            if (b != null) {
                builder.callFactory(b);
            }
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            return new a0(builder.build());
        }
    }
}
