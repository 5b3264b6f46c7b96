/*
 * Builds Retrofit services for one REST server, whose base URL and connect timeout depend on
 * whether ExtensionHelper reports a test environment. getApi and its aliases cache a Retrofit per
 * API KClass in sessionCache and the created service in pendingCache. Those clients attach
 * AuthInterceptor and TokenAuthenticator. On an authentication challenge, TokenAuthenticator
 * trades the stored refresh token through the separate apiService, saves the new tokens in
 * SecurePreferences and hands OkHttp the request again with a new Authorization header.
 */
package app.alerts2

import app.api2.DeviceApi
import app.api2.FirmwareApi
import app.api2.GraphQlApi
import app.api2.UserApi
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.LoginData
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import logging.Logger2
import okhttp3.Authenticator
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.hue.alert.ExtensionHelper
import app.hue.alert.SecurePreferences
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

object ApiManager {

    // Retrofit instances and API services, each keyed by the API interface's KClass
    @JvmField val sessionCache: LinkedHashMap<Any, Any> = LinkedHashMap()
    @JvmField val pendingCache: LinkedHashMap<Any, Any> = LinkedHashMap()
    /**
     * These three names are the very same map object as sessionCache, so a write through any of
     * them is seen through all.
     */
    @JvmField val retrofits = sessionCache
    @JvmField val clients = sessionCache
    @JvmField val retrofitCache = sessionCache
    /**
     * Likewise apis, services and serviceCache are the pendingCache map itself.
     */
    @JvmField val apis = pendingCache
    @JvmField val services = pendingCache
    @JvmField val serviceCache = pendingCache

    /**
     * Built once in init on a client with neither AuthInterceptor nor TokenAuthenticator. The
     * refresh call from TokenAuthenticator therefore carries no stored header and cannot re-enter
     * the authenticator.
     */
    val apiService: UserApi

    init {
        val retrofit = Retrofit.Builder()
        val baseUrl = StringBuilder()
        // Retrofit rejects a base URL without a trailing slash, so /api/ is appended to either
        // host.
        if (ExtensionHelper.isTestEnvironment()) {
            baseUrl.append("http://localhost:57695")
        } else {
            baseUrl.append("https://api.vendor.example")
        }
        baseUrl.append("/api/")
        retrofit.baseUrl(baseUrl.toString())
        val client = OkHttpClient.Builder()
        // Tests wait 5 seconds for a connection and other runs wait 10; getRetrofit repeats the
        // same choice.
        if (ExtensionHelper.isTestEnvironment()) {
            client.connectTimeout(5, TimeUnit.SECONDS)
        } else {
            client.connectTimeout(10, TimeUnit.SECONDS)
        }
        retrofit.client(client.build())
        retrofit.addConverterFactory(GsonConverterFactory.create())
        apiService = retrofit.build().create(UserApi::class.java)
    }

    /** The Retrofit cached for api, else a new one on the server's base URL with the auth interceptor and authenticator. */
    fun getRetrofit(api: KClass<*>): Retrofit = sessionCache[api] as? Retrofit ?: Retrofit.Builder()
        .baseUrl((if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.vendor.example") + "/api/")
        .client(OkHttpClient.Builder()
            .connectTimeout(if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor())
            .authenticator(TokenAuthenticator())
            .build())
        .addConverterFactory(GsonConverterFactory.create())
        .build().also { sessionCache[api] = it }

    /** The service cached for api, else one created from getRetrofit(api) and cached. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getApi(api: KClass<T>): T =
        pendingCache[api] as? T ?: getRetrofit(api).create(api.java).also { pendingCache[api] = it }

    /**
     * All three reified forms call getApi with the same KClass, so each returns the one cached
     * instance for that interface, as do the typed shortcuts below.
     */
    inline fun <reified T : Any> getService(): T = getApi(T::class)
    inline fun <reified T : Any> getApi(): T = getApi(T::class)
    inline fun <reified T : Any> createService(): T = getApi(T::class)
    fun getDeviceApi(): DeviceApi = getApi(DeviceApi::class)
    fun getGraphQlApi(): GraphQlApi = getApi(GraphQlApi::class)
    fun getFirmwareApi(): FirmwareApi = getApi(FirmwareApi::class)

    // Puts the stored token into the Authorization header, or strips the header when there is none
    open class AuthInterceptor : Interceptor {
        // The stored authorization is read afresh on every request, so a refresh saved by
        // TokenAuthenticator is used by the next call.
        override fun intercept(chain: Interceptor.Chain): Response {
            val header = chain.request().header("Authorization")
            val request = chain.request()
            val preferences = SecurePreferences(VisualfyApplication.appContext, Gson())
            val loginData = preferences.loginData
            val authorization =
                loginData?.authorization
            var newRequest = request
            // The header is rewritten only when the request already declares Authorization and a
            // stored value exists. A request with the header but no saved login has it stripped,
            // and one without it goes out without one.
            if (header != null && authorization != null) {
                val builder = request.newBuilder()
                builder.header(
                    "Authorization",
                    authorization
                )
                newRequest = builder.build()
            } else {
                newRequest = request.newBuilder()
                    .removeHeader("Authorization")
                    .build()
            }
            return chain.proceed(newRequest)
        }
    }

    /**
     * Adds nothing to AuthInterceptor and behaves the same.
     */
    class RequestInterceptor : AuthInterceptor()

    class TokenAuthenticator : Authenticator {
        /**
         * OkHttp calls this when a response demands authentication. Returning null hands that
         * response to the caller, and a non-null request is sent in its place. runBlocking holds
         * OkHttp's thread until the refresh ends.
         */
        override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
            val body = FormBody.Builder()
            val preferences = SecurePreferences(VisualfyApplication.appContext, Gson())
            val loginData = preferences.loginData
            // With no saved login or refresh token, the form still posts an empty refresh_token.
            val refreshToken = loginData?.refreshToken ?: ""
            body.add(
                "refresh_token",
                refreshToken
            )
            body.add(
                "grant_type",
                "refresh_token"
            )
            val token = body.build()
            val result = apiService.login(
                token
            )
            var request: Request? = null
            // Only a successful reply with a body can yield a retry request; every other outcome
            // returns null.
            if (result.isSuccessful) {
                val jsonObject = result.body()
                if (jsonObject != null) {
                    val login: LoginData? = preferences.loginData
                    if (login != null) {
                        // If a field is missing or not a string, the assignment throws and is
                        // logged. Fields set before it keep their new values, and that partial
                        // state is saved below.
                        try {
                            login.accessToken =
                                jsonObject["access_token"].asString
                            login.refreshToken =
                                jsonObject["refresh_token"].asString
                            login.expiresIn =
                                jsonObject["expires_in"].asString
                            login.tokenType =
                                jsonObject["token_type"].asString
                        } catch (e: Exception) {
                            Logger2.e("ApiManager", jsonObject.toString(), e)
                        }
                    }
                    preferences.loginData = login
                    // Reading back the stored login makes the retry carry whatever authorization
                    // the saved data now yields.
                    val loginData = preferences.loginData
                    val authorization =
                        loginData?.authorization
                    if (authorization != null) {
                        // The retry is the challenged request itself with only Authorization
                        // replaced.
                        request = response.request
                            .newBuilder()
                            .header(
                                "Authorization",
                                authorization
                            )
                            .build()
                    }
                }
            }
            return@runBlocking request
        }

    }

    /**
     * Returns the sessionCache map itself, not a copy; getPendingCache likewise returns
     * pendingCache.
     */
    fun getSessionCache(): LinkedHashMap<Any, Any> {
        return sessionCache
    }

    fun getPendingCache(): LinkedHashMap<Any, Any> {
        return pendingCache
    }

}
