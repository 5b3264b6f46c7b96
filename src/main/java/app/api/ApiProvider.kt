/*
 * Lazily creates the Retrofit service for AlertLogApi and caches it, along with its Retrofit
 * client, in ApiManager's maps keyed by the interface class. A call returns any cached service
 * first, then reuses a cached Retrofit, and builds a new HTTP client only when neither exists.
 * That client gets basic logging, the NetworkSetup interceptor, ApiManager's token authenticator
 * and certificate pinning. Timeouts are shorter in the test environment. get() lets dependency
 * injection hand out the same cached service.
 */
package app.api

import android.content.Context
import android.media.AudioManager
import app.alerts2.ApiManager
import app.api2.AlertLogApi
import app.hue.alert.ExtensionHelper
import app.network.NetworkSetup
import javax.inject.Provider
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiProvider : Provider<AlertLogApi> {

    override fun get(): AlertLogApi = apiService

    companion object {

        @JvmStatic
        val apiService: AlertLogApi
            get() {
                // The safe cast yields null for a missing or wrongly typed entry, which sends
                // control to the rebuild path.
                var api = ApiManager.services[AlertLogApi::class] as? AlertLogApi
                if (api == null) {
                    var retrofit: Retrofit? = null
                    val impl = ApiManager.clients[AlertLogApi::class]
                    // A cached client is reused only if it really is a Retrofit instance.
                    if (impl is Retrofit) {
                        retrofit = impl
                    }
                    if (retrofit == null) {
                        val loggingInterceptor = HttpLoggingInterceptor()
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                        // Pin the API server certificate
                        val pinnerBuilder = CertificatePinner.Builder()
                        // Connections to this host fail unless the server's certificate chain
                        // contains a key matching this SHA-256 pin.
                        pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                        val certificatePinner = pinnerBuilder.build()
                        val httpClient = OkHttpClient.Builder()
                        val requestInterceptor = NetworkSetup.addLoggingInterceptor(httpClient.interceptors(), loggingInterceptor)
                        httpClient.addInterceptor(requestInterceptor).authenticator(ApiManager.TokenAuthenticator())
                        httpClient.certificatePinner(certificatePinner)
                        // Uses 5 seconds in the test environment and 10 seconds otherwise; the
                        // returned builder is the Retrofit builder configured below.
                        val builder = NetworkSetup.applyTimeouts(
                            httpClient,
                            if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                            TimeUnit.SECONDS)
                        // httpClient.build() runs only after the interceptors, authenticator and
                        // pinner are set, because a built client does not see later builder
                        // changes. Retrofit requires the base URL to end with "/".
                        builder.baseUrl(
                            (if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example") +
                            "/api/").client(httpClient.build())
                        builder.addConverterFactory(GsonConverterFactory.create())
                        retrofit = builder.build()
                        // Caching the client means a later rebuild of the service can skip
                        // building OkHttp again.
                        ApiManager.clients[AlertLogApi::class] = retrofit
                    }
                    api = retrofit.create(AlertLogApi::class.java)
                    ApiManager.services[AlertLogApi::class] = api
                }
                return api
            }

        @JvmStatic
        fun getAudioManager(context: Context): AudioManager {
            return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }
}
