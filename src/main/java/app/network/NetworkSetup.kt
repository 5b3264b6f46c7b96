package app.network

import app.alerts2.ApiManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/** Steps of building an API client, shared by the providers that build one. */
object NetworkSetup {

    /**
     * Adds the logging interceptor to the client's interceptors and returns the auth interceptor
     * (stored token in the Authorization header) that goes after it.
     */
    @JvmStatic
    fun addLoggingInterceptor(interceptors: MutableList<Interceptor>, logging: Interceptor): Interceptor {
        interceptors.add(logging)
        return ApiManager.AuthInterceptor()
    }

    /** Sets the client's connect timeout and starts the Retrofit builder that will use it. */
    @JvmStatic
    fun applyTimeouts(client: OkHttpClient.Builder, timeout: Long, unit: TimeUnit): Retrofit.Builder {
        client.connectTimeout(timeout, unit)
        return Retrofit.Builder()
    }
}
