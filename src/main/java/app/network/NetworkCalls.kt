package app.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/** The client-building steps under the names the component's providers use. */
object NetworkCalls {

    @JvmStatic
    fun registerInterceptor(interceptors: MutableList<Interceptor>, logging: Interceptor): Interceptor =
        NetworkSetup.addLoggingInterceptor(interceptors, logging)

    @JvmStatic
    fun createRetrofitBuilder(client: OkHttpClient.Builder, timeout: Long, unit: TimeUnit): Retrofit.Builder =
        NetworkSetup.applyTimeouts(client, timeout, unit)

    /** Caches the created service under its interface's KClass; name is the value's name for the null check. */
    @JvmStatic
    fun storeApi(apiClass: Class<*>, api: Any?, name: String, cache: MutableMap<Any, Any>, value: Any?) {
        cache[apiClass.kotlin] = requireNotNull(value) { "$name must not be null" }
    }
}
