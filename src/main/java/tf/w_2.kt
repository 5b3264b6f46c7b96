package tf

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** okhttp3.OkHttpClient under its shortened name; only its builder is used. */
class w_2 {

    /**
     * okhttp3.OkHttpClient.Builder with the fields the inlined set-ups assign: c = interceptors,
     * g = authenticator, r = certificate pinner; e(n, unit) = connectTimeout.
     */
    class a_2 {
        @JvmField val c: MutableList<Interceptor> = ArrayList()
        @JvmField var g: Authenticator? = null
        @JvmField var r: g_2? = null
        private var connectTimeout = 0L
        private var connectTimeoutUnit = TimeUnit.SECONDS

        fun e(timeout: Long, unit: TimeUnit): a_2 {
            connectTimeout = timeout
            connectTimeoutUnit = unit
            return this
        }

        /** The client for host: interceptors, authenticator, connect timeout and the pins for host. */
        fun build(host: String): OkHttpClient {
            val builder = OkHttpClient.Builder()
            c.forEach { builder.addInterceptor(it) }
            g?.let { builder.authenticator(it) }
            r?.let { builder.certificatePinner(it.toPinner(host)) }
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout, connectTimeoutUnit)
            return builder.build()
        }
    }
}
