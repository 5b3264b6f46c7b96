/*
 * Supplies the Application, three Android system services, a video DAO and six Retrofit service
 * interfaces through static factory methods. Every API provider runs the same lookup against two
 * maps held by ApiManager, both keyed by the interface's fully qualified class name. The pending
 * cache holds ready service proxies and the session cache holds Retrofit instances. Only when both
 * miss does a provider assemble an OkHttp client builder (logging interceptor, certificate pin,
 * hooks from PROVIDER_PROVIDER_FACTORY) and a Retrofit whose timeout and base URL depend on
 * ExtensionHelper.isTestEnvironment(). The results go back into both maps, so later calls return
 * the stored proxy while the map keeps it.
 */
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
import app.hue.alert.ExtensionHelper
import app.outlined.PROVIDER_PROVIDER_FACTORY
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.lanritia.visualfy.database.VisualfyDatabase
import java.util.concurrent.TimeUnit

object AppModule {
    /**
     * Asks Hilt's context factory for the Context held by the ApplicationContextModule, then has
     * Contexts.getApplication turn it into the Application instance.
     */
    @JvmStatic
    fun provideApplication(module: ApplicationContextModule): Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(module))

    @JvmStatic
    fun provideConnectivityManager(context: Context): ConnectivityManager {
        // The unchecked cast throws if getSystemService returns null or another type, so callers
        // never receive a null manager.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // --- MAIN API ---
    @JvmStatic
    fun provideMainApi(): DeviceApi {
        // Reuse the cached service; otherwise create it from the cached (or a newly built) Retrofit instance.
        val cached = ApiManager.getPendingCache()[DeviceApi::class.java.name] as? DeviceApi
        // A hit in the proxy map returns at once and skips all client and Retrofit setup; on a
        // first call both maps miss and the full build below runs.
        if (cached != null) {
            return cached
        }
        val retrofit = ApiManager.getSessionCache()[DeviceApi::class.java.name] as? Retrofit ?: run {
            // With Level.NONE the interceptor lets requests and responses through without writing
            // any log lines; it is still passed to registerInterceptor below.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            // Once this pinner is on the client, TLS connections to the named host succeed only if
            // the server chain contains a certificate whose public key has the listed SHA-256
            // hash; other hosts are not checked.
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            // Receives the builder's live interceptor list rather than a copy of it, and its
            // return value is the input to the next line, so these two calls must keep this order.
            val authInterceptor = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), logging)
            // OkHttp calls the authenticator when a response comes back with 401, letting it retry
            // the request with new credentials or give up.
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), authInterceptor))
            clientBuilder.certificatePinner(pinner)
            // The timeout is 5 in a test environment and 10 otherwise, in the TimeUnit given, so 5
            // or 10 seconds.
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(
                clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            // buildBaseUrl gets an empty StringBuilder, the test or production root, the "/api/"
            // suffix and both builders; Retrofit rejects a base URL whose path does not end in
            // "/", which the suffix satisfies.
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(
                StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            ))
            // The Gson factory is not added directly: the entry appended is whatever
            // createConverterEntry returns for it, placed after any factories already in the list,
            // and Retrofit tries converters in list order.
            val converterFactory = GsonConverterFactory.create()
            val extraFactory = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(extraFactory)
            val built = retrofitBuilder.build()
            // The Retrofit is stored before the proxy is made, so if only the proxy entry is later
            // removed, the next call rebuilds the proxy from it.
            ApiManager.getSessionCache()[DeviceApi::class.java.name] = built
            built
        }
        // retrofit.create returns a dynamic proxy that implements the interface and turns each
        // annotated method call into an HTTP request.
        val api: DeviceApi = retrofit.create(DeviceApi::class.java)
        ApiManager.getPendingCache()[DeviceApi::class.java.name] = api
        return api
    }

    // --- SECONDARY API ---
    @JvmStatic
    fun provideSecondaryApi(): HueLightApi {
        // Same steps as provideMainApi, but keyed by HueLightApi's name, so this interface gets
        // its own Retrofit and its own client builder instead of sharing DeviceApi's, even though
        // the configuration is the same.
        val cached = ApiManager.getPendingCache()[HueLightApi::class.java.name] as? HueLightApi
        if (cached != null) {
            return cached
        }
        // With an empty session map, the first call to provideMainApi and then this one builds two
        // separate Retrofit instances under two separate keys.
        val retrofit = ApiManager.getSessionCache()[HueLightApi::class.java.name] as? Retrofit ?: run {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val authInterceptor = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), logging)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), authInterceptor))
            clientBuilder.certificatePinner(pinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(
                clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(
                StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            ))
            val converterFactory = GsonConverterFactory.create()
            val extraFactory = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(extraFactory)
            val built = retrofitBuilder.build()
            ApiManager.getSessionCache()[HueLightApi::class.java.name] = built
            built
        }
        val api: HueLightApi = retrofit.create(HueLightApi::class.java)
        ApiManager.getPendingCache()[HueLightApi::class.java.name] = api
        return api
    }

    // --- TERTIARY API ---
    @JvmStatic
    fun provideTertiaryApi(): InvitationApi {
        // Keyed by InvitationApi's name; a value cached for another interface is never returned
        // here, since each map lookup and each as? cast uses this interface's key and type.
        val cached = ApiManager.getPendingCache()[InvitationApi::class.java.name] as? InvitationApi
        if (cached != null) {
            return cached
        }
        // Runs the same pin, interceptor, timeout and base URL steps as the other providers; a
        // change to any of those steps has to be repeated in all six providers to keep them alike.
        val retrofit = ApiManager.getSessionCache()[InvitationApi::class.java.name] as? Retrofit ?: run {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val authInterceptor = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), logging)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), authInterceptor))
            clientBuilder.certificatePinner(pinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(
                clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(
                StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            ))
            val converterFactory = GsonConverterFactory.create()
            val extraFactory = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(extraFactory)
            val built = retrofitBuilder.build()
            ApiManager.getSessionCache()[InvitationApi::class.java.name] = built
            built
        }
        val api: InvitationApi = retrofit.create(InvitationApi::class.java)
        ApiManager.getPendingCache()[InvitationApi::class.java.name] = api
        return api
    }

    // --- QUATERNARY API ---
    @JvmStatic
    fun provideQuaternaryApi(): NotificationApi {
        // Keyed by NotificationApi's name; a second call with the entry still present returns the
        // very same proxy object as the first.
        val cached = ApiManager.getPendingCache()[NotificationApi::class.java.name] as? NotificationApi
        if (cached != null) {
            return cached
        }
        // The test-environment check is made twice while building, once for the timeout and once
        // for the base URL.
        val retrofit = ApiManager.getSessionCache()[NotificationApi::class.java.name] as? Retrofit ?: run {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val authInterceptor = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), logging)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), authInterceptor))
            clientBuilder.certificatePinner(pinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(
                clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(
                StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            ))
            val converterFactory = GsonConverterFactory.create()
            val extraFactory = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(extraFactory)
            val built = retrofitBuilder.build()
            ApiManager.getSessionCache()[NotificationApi::class.java.name] = built
            built
        }
        val api: NotificationApi = retrofit.create(NotificationApi::class.java)
        ApiManager.getPendingCache()[NotificationApi::class.java.name] = api
        return api
    }

    // --- QUINARY API ---
    @JvmStatic
    fun provideQuinaryApi(): VibrationApi {
        // Keyed by VibrationApi's name; proxy map first, then session map, then a full build, as
        // in the providers above.
        val cached = ApiManager.getPendingCache()[VibrationApi::class.java.name] as? VibrationApi
        if (cached != null) {
            return cached
        }
        // In the test environment the base URL uses plain http, so no TLS handshake takes place
        // and the pin is never checked.
        val retrofit = ApiManager.getSessionCache()[VibrationApi::class.java.name] as? Retrofit ?: run {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val authInterceptor = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), logging)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), authInterceptor))
            clientBuilder.certificatePinner(pinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(
                clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(
                StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            ))
            val converterFactory = GsonConverterFactory.create()
            val extraFactory = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(extraFactory)
            val built = retrofitBuilder.build()
            ApiManager.getSessionCache()[VibrationApi::class.java.name] = built
            built
        }
        val api: VibrationApi = retrofit.create(VibrationApi::class.java)
        ApiManager.getPendingCache()[VibrationApi::class.java.name] = api
        return api
    }

    // --- SENARY API ---
    @JvmStatic
    fun provideSenaryApi(): VideoApi {
        // Keyed by VideoApi's name; the last of the six providers, with the same two-level cache
        // lookup.
        val cached = ApiManager.getPendingCache()[VideoApi::class.java.name] as? VideoApi
        if (cached != null) {
            return cached
        }
        val retrofit = ApiManager.getSessionCache()[VideoApi::class.java.name] as? Retrofit ?: run {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val authInterceptor = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), logging)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), authInterceptor))
            clientBuilder.certificatePinner(pinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(
                clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                TimeUnit.SECONDS
            )
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(
                StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                "/api/",
                retrofitBuilder,
                clientBuilder
            ))
            val converterFactory = GsonConverterFactory.create()
            val extraFactory = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(extraFactory)
            val built = retrofitBuilder.build()
            ApiManager.getSessionCache()[VideoApi::class.java.name] = built
            built
        }
        val api: VideoApi = retrofit.create(VideoApi::class.java)
        ApiManager.getPendingCache()[VideoApi::class.java.name] = api
        return api
    }

    /**
     * Returns the network service discovery manager, cast the same way as the connectivity
     * manager, so a null or wrong-type result throws instead of being returned.
     */
    @JvmStatic
    fun provideNsdManager(context: Context): NsdManager {
        return context.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    /**
     * Returns the sensor manager from the given context, using the same unchecked cast as the
     * other system-service providers.
     */
    @JvmStatic
    fun provideSensorManager(context: Context): SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Hands out the DAO of the database passed in, so the DAO works on that database instance;
     * this method neither opens nor closes it.
     */
    @JvmStatic
    fun provideDatabaseDao(database: VisualfyDatabase): VideoDao {
        return database.videoDao()
    }
}
