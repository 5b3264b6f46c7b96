package app.api

import android.content.Context
import android.media.AudioManager
import app.alerts2.ApiManager
import app.api2.AlertLogApi
import app.hue.alert.ExtensionHelper
import app.drataro.Helpers
import app.util.AppUtils
import javax.inject.Provider
import app.network.retrofit.a0
import tf.g_2
import tf.w_2
import java.util.concurrent.TimeUnit

class ApiProvider : Provider {

    companion object {

        /**
         * Built on first access and cached in ApiManager.services, so later reads return the same
         * instance.
         */
        @JvmStatic
        val apiService: AlertLogApi
            get() {
                var api = ApiManager.services[AlertLogApi::class] as? AlertLogApi
                if (api == null) {
                    var retrofit: a0? = null
                    // A client already stored in ApiManager.clients is reused, and only the
                    // service is created again.
                    val impl = ApiManager.clients[AlertLogApi::class]
                    if (impl is a0) {
                        retrofit = impl
                    }
                    if (retrofit == null) {
                        val loggingInterceptor = gg.b_2()
                        loggingInterceptor.b = 1
                        // Pin the API server certificate
                        val pinnerBuilder = g_2.a_2()
                        // Changing the server's key means changing this pin, or every HTTPS
                        // request to the server fails.
                        pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                        val certificatePinner = pinnerBuilder.b()
                        val httpClient = w_2.a_2()
                        val requestInterceptor = Helpers.addLoggingInterceptor(httpClient.c, loggingInterceptor)
                        httpClient.g = AppUtils.addInterceptor(httpClient.c, requestInterceptor)
                        httpClient.r = certificatePinner
                        val builder = Helpers.createRetrofitBuilder(
                            httpClient,
                            if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                            TimeUnit.SECONDS)
                        builder.b = AppUtils.buildBaseUrl(
                            StringBuilder(),
                            if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                            "/api/",
                            builder,
                            httpClient)
                        val converterFactory = og.a_2.c()
                        val converter = AppUtils.wrapConverterFactory(builder.d, converterFactory)
                        builder.d.add(converter)
                        retrofit = builder.c()
                        // The client is stored before the service is created, so a later miss on
                        // services reuses it.
                        ApiManager.clients[AlertLogApi::class] = retrofit
                    }
                    api = retrofit.b(AlertLogApi::class.java)
                    Helpers.registerService(AlertLogApi::class.java, api, "api", ApiManager.services, api)
                }
                return api
            }

        @JvmStatic
        fun getAudioManager(context: Context): AudioManager {
            return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }
}
