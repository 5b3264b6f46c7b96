package app.di

import android.app.Application
import android.content.Context
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import app.alerts2.ApiManager
import app.api2.DeviceApi
import app.api2.HueLightApi
import app.api2.InvitationApi
import app.api2.NotificationApi
import app.api2.VibrationApi
import app.api2.VideoApi
import app.dao.VideoDao
import app.hue.alert.NetworkTimeUtils
import app.network.NetworkSetup
import app.support.BuilderSupport
import com.lanritia.visualfy.database.VisualfyDatabase
import java.util.concurrent.TimeUnit

/**
 * Holds the dependency providers. Each Retrofit-backed provider caches its service in
 * ApiManager.apis and its Retrofit instance in ApiManager.retrofits, both keyed by the interface
 * class, so each interface gets its own instance.
 */
object AppModule : re.a_2 {
    @JvmStatic
    fun provideApplication(module: ne.a_2): Application = i8.a_2.N(module.a)

    @JvmStatic
    fun provideConnectivityManager(context: Context): ConnectivityManager {
        // A null result from getSystemService makes the non-null cast throw instead of returning
        // null. The same holds for the NSD and sensor providers.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // --- MAIN API ---
    @JvmStatic
    fun provideMainApi(): DeviceApi {
        // Reuse the cached service; otherwise create it from the cached (or a newly built) Retrofit instance.
        val cached = ApiManager.apis[DeviceApi::class] as? DeviceApi
        // Once a service is cached, later calls return it unchanged. Switching the test
        // environment afterwards has no effect until the entry leaves ApiManager.apis.
        if (cached != null) {
            return cached
        }
        // Only built when no Retrofit instance is cached for DeviceApi. A cached instance keeps
        // the timeout and base URL chosen when it was built.
        val retrofit = ApiManager.retrofits[DeviceApi::class] as? ng.a0 ?: run {
            val logging = gg.b_2()
            logging.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            // The same pin value is repeated in all six providers, so changing it here alone
            // leaves the other five on the old value.
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = NetworkSetup.addLoggingInterceptor(clientBuilder.c, logging)
            clientBuilder.g = BuilderSupport.addAuthInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            // Timeouts are 5 seconds in the test environment and 10 seconds otherwise. The
            // returned builder is the one the base URL, converters and build call below operate
            // on.
            val retrofitBuilder = NetworkSetup.applyTimeouts(
                clientBuilder,
                if (NetworkTimeUtils.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            // Test runs target a local server on port 57695 and other runs the remote host. Both
            // share the "/api/" path.
            retrofitBuilder.b = BuilderSupport.setBaseUrlAndClient(
                StringBuilder(),
                if (NetworkTimeUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            )
            val converterFactory = og.a_2.c()
            val extraFactory = BuilderSupport.addConverter(retrofitBuilder.d, converterFactory)
            // The factory returned by addConverter is added after that call has seen the list, so
            // it lands at the end of retrofitBuilder.d.
            retrofitBuilder.d.add(extraFactory)
            val built = retrofitBuilder.c()
            // Stored before the service is created, so if creating the service throws, the next
            // call reuses this instance instead of rebuilding it.
            ApiManager.retrofits[DeviceApi::class] = built
            built
        }
        val api: DeviceApi = retrofit.b(DeviceApi::class.java)
        // Cached only after creation succeeds, so a failed creation leaves no entry and the next
        // call retries.
        ApiManager.apis[DeviceApi::class] = api
        return api
    }

    // --- SECONDARY API ---
    @JvmStatic
    fun provideSecondaryApi(): HueLightApi {
        // Same construction as provideMainApi, keyed by HueLightApi::class, so this interface gets
        // its own Retrofit instance and client.
        val cached = ApiManager.apis[HueLightApi::class] as? HueLightApi
        if (cached != null) {
            return cached
        }
        val retrofit = ApiManager.retrofits[HueLightApi::class] as? ng.a0 ?: run {
            val logging = gg.b_2()
            logging.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = NetworkSetup.addLoggingInterceptor(clientBuilder.c, logging)
            clientBuilder.g = BuilderSupport.addAuthInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            val retrofitBuilder = NetworkSetup.applyTimeouts(
                clientBuilder,
                if (NetworkTimeUtils.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.b = BuilderSupport.setBaseUrlAndClient(
                StringBuilder(),
                if (NetworkTimeUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            )
            val converterFactory = og.a_2.c()
            val extraFactory = BuilderSupport.addConverter(retrofitBuilder.d, converterFactory)
            retrofitBuilder.d.add(extraFactory)
            val built = retrofitBuilder.c()
            ApiManager.retrofits[HueLightApi::class] = built
            built
        }
        val api: HueLightApi = retrofit.b(HueLightApi::class.java)
        ApiManager.apis[HueLightApi::class] = api
        return api
    }

    // --- TERTIARY API ---
    @JvmStatic
    fun provideTertiaryApi(): InvitationApi {
        // Same construction as provideMainApi, keyed by InvitationApi::class. A change to one
        // provider's setup must be repeated in the others.
        val cached = ApiManager.apis[InvitationApi::class] as? InvitationApi
        if (cached != null) {
            return cached
        }
        val retrofit = ApiManager.retrofits[InvitationApi::class] as? ng.a0 ?: run {
            val logging = gg.b_2()
            logging.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = NetworkSetup.addLoggingInterceptor(clientBuilder.c, logging)
            clientBuilder.g = BuilderSupport.addAuthInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            val retrofitBuilder = NetworkSetup.applyTimeouts(
                clientBuilder,
                if (NetworkTimeUtils.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.b = BuilderSupport.setBaseUrlAndClient(
                StringBuilder(),
                if (NetworkTimeUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            )
            val converterFactory = og.a_2.c()
            val extraFactory = BuilderSupport.addConverter(retrofitBuilder.d, converterFactory)
            retrofitBuilder.d.add(extraFactory)
            val built = retrofitBuilder.c()
            ApiManager.retrofits[InvitationApi::class] = built
            built
        }
        val api: InvitationApi = retrofit.b(InvitationApi::class.java)
        ApiManager.apis[InvitationApi::class] = api
        return api
    }

    // --- QUATERNARY API ---
    @JvmStatic
    fun provideQuaternaryApi(): NotificationApi {
        // Same construction as provideMainApi, keyed by NotificationApi::class.
        val cached = ApiManager.apis[NotificationApi::class] as? NotificationApi
        if (cached != null) {
            return cached
        }
        val retrofit = ApiManager.retrofits[NotificationApi::class] as? ng.a0 ?: run {
            val logging = gg.b_2()
            logging.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = NetworkSetup.addLoggingInterceptor(clientBuilder.c, logging)
            clientBuilder.g = BuilderSupport.addAuthInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            val retrofitBuilder = NetworkSetup.applyTimeouts(
                clientBuilder,
                if (NetworkTimeUtils.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.b = BuilderSupport.setBaseUrlAndClient(
                StringBuilder(),
                if (NetworkTimeUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            )
            val converterFactory = og.a_2.c()
            val extraFactory = BuilderSupport.addConverter(retrofitBuilder.d, converterFactory)
            retrofitBuilder.d.add(extraFactory)
            val built = retrofitBuilder.c()
            ApiManager.retrofits[NotificationApi::class] = built
            built
        }
        val api: NotificationApi = retrofit.b(NotificationApi::class.java)
        ApiManager.apis[NotificationApi::class] = api
        return api
    }

    // --- QUINARY API ---
    @JvmStatic
    fun provideQuinaryApi(): VibrationApi {
        // Same construction as provideMainApi, keyed by VibrationApi::class.
        val cached = ApiManager.apis[VibrationApi::class] as? VibrationApi
        if (cached != null) {
            return cached
        }
        val retrofit = ApiManager.retrofits[VibrationApi::class] as? ng.a0 ?: run {
            val logging = gg.b_2()
            logging.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = NetworkSetup.addLoggingInterceptor(clientBuilder.c, logging)
            clientBuilder.g = BuilderSupport.addAuthInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            val retrofitBuilder = NetworkSetup.applyTimeouts(
                clientBuilder,
                if (NetworkTimeUtils.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.b = BuilderSupport.setBaseUrlAndClient(
                StringBuilder(),
                if (NetworkTimeUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            )
            val converterFactory = og.a_2.c()
            val extraFactory = BuilderSupport.addConverter(retrofitBuilder.d, converterFactory)
            retrofitBuilder.d.add(extraFactory)
            val built = retrofitBuilder.c()
            ApiManager.retrofits[VibrationApi::class] = built
            built
        }
        val api: VibrationApi = retrofit.b(VibrationApi::class.java)
        ApiManager.apis[VibrationApi::class] = api
        return api
    }

    // --- SENARY API ---
    @JvmStatic
    fun provideSenaryApi(): VideoApi {
        // Same construction as provideMainApi, keyed by VideoApi::class.
        val cached = ApiManager.apis[VideoApi::class] as? VideoApi
        if (cached != null) {
            return cached
        }
        val retrofit = ApiManager.retrofits[VideoApi::class] as? ng.a0 ?: run {
            val logging = gg.b_2()
            logging.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = NetworkSetup.addLoggingInterceptor(clientBuilder.c, logging)
            clientBuilder.g = BuilderSupport.addAuthInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            val retrofitBuilder = NetworkSetup.applyTimeouts(
                clientBuilder,
                if (NetworkTimeUtils.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.b = BuilderSupport.setBaseUrlAndClient(
                StringBuilder(),
                if (NetworkTimeUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            )
            val converterFactory = og.a_2.c()
            val extraFactory = BuilderSupport.addConverter(retrofitBuilder.d, converterFactory)
            retrofitBuilder.d.add(extraFactory)
            val built = retrofitBuilder.c()
            ApiManager.retrofits[VideoApi::class] = built
            built
        }
        val api: VideoApi = retrofit.b(VideoApi::class.java)
        ApiManager.apis[VideoApi::class] = api
        return api
    }

    @JvmStatic
    fun provideNsdManager(context: Context): NsdManager {
        // A null result from getSystemService makes the non-null cast throw.
        return context.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    /**
     * A null result from getSystemService makes the non-null cast throw.
     */
    @JvmStatic
    fun provideSensorManager(context: Context): SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @JvmStatic
    fun provideDatabaseDao(database: VisualfyDatabase): VideoDao {
        return database.userDeviceDao()
    }
}
