package gg

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * okhttp3.logging.HttpLoggingInterceptor under its shortened name. b is the level as R8's unboxed
 * enum: ordinal + 1, so 1 = NONE, 2 = BASIC, 3 = HEADERS, 4 = BODY.
 */
class b_2 : Interceptor {
    @JvmField var b: Int = 1
    private val delegate = HttpLoggingInterceptor()

    override fun intercept(chain: Interceptor.Chain): Response {
        val levels = HttpLoggingInterceptor.Level.values()
        delegate.level = levels[(b - 1).coerceIn(0, levels.size - 1)]
        return delegate.intercept(chain)
    }
}
