package app.http;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** okhttp3.OkHttpClient as the inlined set-ups use it: only its builder. */
public final class HttpClient {
    private HttpClient() {
    }

    /**
     * okhttp3.OkHttpClient.Builder with the fields the set-ups assign: interceptors, authenticator
     * and client (the certificate pins).
     */
    public static final class HttpRequestBuilder {
        public final ArrayList<Interceptor> interceptors = new ArrayList<>();
        public Authenticator authenticator;
        public CertificatePins client;
        private long connectTimeout;
        private TimeUnit connectTimeoutUnit = TimeUnit.SECONDS;

        public HttpRequestBuilder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = timeout;
            connectTimeoutUnit = unit;
            return this;
        }

        /** The client for host: interceptors, authenticator, connect timeout and pins for host. */
        public OkHttpClient build(String host) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            if (authenticator != null) builder.authenticator(authenticator);
            if (client != null) builder.certificatePinner(client.forHost(host));
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout, connectTimeoutUnit);
            return builder.build();
        }
    }
}
