package app.alerts2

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
import app.network.retrofit.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.hue.alert.NetworkTimeUtils
import app.hue.alert.SecurePreferences
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Single shared Retrofit client for UserApi, plus two in-memory maps that are handed out by
 * reference.
 */
object ApiManager {

    private var sessionCache: LinkedHashMap<String, Any> = LinkedHashMap()
    private var pendingCache: LinkedHashMap<String, Any> = LinkedHashMap()

    val apiService: UserApi

    init {
        val retrofit = Retrofit.Builder()
        val baseUrl = StringBuilder()
        if (NetworkTimeUtils.isTestEnvironment()) {
            baseUrl.append("http://localhost:57695")
        } else {
            baseUrl.append("https://api.vendor.example")
        }
        baseUrl.append("/api/")
        retrofit.baseUrl(baseUrl.toString())
        val client = OkHttpClient.Builder()
        // The connect timeout is 5 seconds in the test environment and 10 seconds otherwise.
        if (NetworkTimeUtils.isTestEnvironment()) {
            client.connectTimeout(5, TimeUnit.SECONDS)
        } else {
            client.connectTimeout(10, TimeUnit.SECONDS)
        }
        retrofit.client(client.build())
        retrofit.addConverterFactory(GsonConverterFactory.create())
        apiService = retrofit.build().create(UserApi::class.java)
    }

    // Puts the stored token into the Authorization header, or strips the header when there is none
    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val header = chain.request().header("Authorization")
            val request = chain.request()
            val preferences = SecurePreferences(VisualfyApplication.getAppContext(), Gson())
            val loginData = preferences.getLoginData()
            val authorization =
                loginData?.getAuthorization()
            var newRequest = request
            // The stored token only replaces a header the request already carries. A request
            // without one stays unauthenticated, and one with a header but no stored token has it
            // removed.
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
     * OkHttp calls this after an authentication challenge; runBlocking holds that OkHttp thread
     * until the refresh call returns.
     */
    class TokenAuthenticator : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
            val body = FormBody.Builder()
            val preferences = SecurePreferences(VisualfyApplication.getAppContext(), Gson())
            val loginData = preferences.getLoginData()
            // Without stored login data the refresh still runs, with an empty refresh token.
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
            if (result.isSuccessful) {
                val jsonObject = result.body()
                if (jsonObject != null) {
                    val login: LoginData? = preferences.getLoginData()
                    if (login != null) {
                        // A missing or non-string field throws and is only logged; fields assigned
                        // before it keep their new values and are still saved below.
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
                    // This runs even when login is null or the response was only partly applied.
                    preferences.setLoginData(login)
                    val loginData = preferences.getLoginData()
                    val authorization =
                        loginData?.getAuthorization()
                    // The original request is retried with the new header. Returning null (failed
                    // refresh, empty body or no authorization) makes OkHttp stop and deliver the
                    // failed response.
                    if (authorization != null) {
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
     * This returns the live map, so callers' changes are seen by every other user.
     */
    fun getSessionCache(): LinkedHashMap<String, Any> {
        return sessionCache
    }

    fun getPendingCache(): LinkedHashMap<String, Any> {
        return pendingCache
    }

}
