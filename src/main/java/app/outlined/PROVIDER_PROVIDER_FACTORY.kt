package app.outlined

import app.alerts2.ApiManager
import app.di2.AppComponent
import dagger.internal.DoubleCheck
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Helpers the generated component and AppModule share (R8 had outlined them into one class): the
 * scoped providers of AppComponent, and the steps that build each service's OkHttp client and
 * Retrofit instance.
 */
@Suppress("ClassName")
object PROVIDER_PROVIDER_FACTORY {
    /**
     * The singleton provider of the dependency with this id: it is built by
     * AppComponent.SingletonProvider on the first get() and the same instance is returned after
     * that.
     */
    @JvmStatic
    fun <T> createForWrapper(component: AppComponent, id: Int): Provider<T> =
        DoubleCheck.provider(AppComponent.SingletonProvider<T>(component, id))

    /** Adds the logging interceptor; returns the interceptor that adds the session's token. */
    @JvmStatic
    fun registerInterceptor(interceptors: MutableList<Interceptor>, logging: Interceptor): Interceptor {
        interceptors.add(logging)
        return ApiManager.AuthInterceptor()
    }

    /** Adds the token interceptor; returns the authenticator that renews the token on a 401. */
    @JvmStatic
    fun attachInterceptor(interceptors: MutableList<Interceptor>, auth: Interceptor): Authenticator {
        interceptors.add(auth)
        return ApiManager.TokenAuthenticator()
    }

    /** Sets the client's timeouts; returns a new Retrofit builder for it. */
    @JvmStatic
    fun createRetrofitBuilder(clientBuilder: OkHttpClient.Builder, timeout: Long, unit: TimeUnit): Retrofit.Builder {
        clientBuilder.connectTimeout(timeout, unit)
        clientBuilder.readTimeout(timeout, unit)
        clientBuilder.writeTimeout(timeout, unit)
        return Retrofit.Builder()
    }

    /**
     * Gives the Retrofit builder the finished client and returns the base URL host + path; the
     * StringBuilder is the one the URL is put together in.
     */
    @JvmStatic
    fun buildBaseUrl(
        url: StringBuilder,
        host: String,
        path: String,
        retrofitBuilder: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder
    ): String {
        retrofitBuilder.client(clientBuilder.build())
        return url.append(host).append(path).toString()
    }

    /** The converter factory to add to the list (Retrofit refuses null). */
    @JvmStatic
    fun createConverterEntry(converterFactories: List<Converter.Factory>, factory: Converter.Factory?): Converter.Factory =
        requireNotNull(factory) { "factory == null" }

    /** Caches the created service under its interface's name. */
    @JvmStatic
    fun storeApi(apiClass: Class<*>, api: Any?, name: String, cache: MutableMap<in String, Any>, value: Any) {
        requireNotNull(api) { "$name == null" }
        cache[apiClass.name] = value
    }
}
