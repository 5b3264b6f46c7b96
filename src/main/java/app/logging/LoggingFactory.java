package app.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * okhttp3.logging.HttpLoggingInterceptor as the inlined client set-ups build it: mode is the level
 * as R8's unboxed enum, ordinal + 1 (1 = NONE, 2 = BASIC, 3 = HEADERS, 4 = BODY).
 */
public final class LoggingFactory implements Interceptor {
    public int mode = 1;
    private final HttpLoggingInterceptor delegate = new HttpLoggingInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLoggingInterceptor.Level[] levels = HttpLoggingInterceptor.Level.values();
        delegate.setLevel(levels[Math.max(0, Math.min(levels.length - 1, mode - 1))]);
        return delegate.intercept(chain);
    }
}
