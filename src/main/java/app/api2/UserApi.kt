/*
 * Retrofit contract for account and session work: login and social login, sign-up, password reset,
 * email check, profile, buildings, sessions, push-token refresh, password, profile updates, status
 * and logout. login, socialLogin, resetPassword, createUser, checkEmail and sendTempEmail declare
 * no Authorization header, and every other member does. Every call returns the whole Response, so
 * failures arrive as status codes and only network errors throw.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.EmailSuggestion
import com.lanritia.visualfy.models.Session
import com.lanritia.visualfy.models.bean.DataBean
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import okhttp3.RequestBody

interface UserApi {

    @Headers("Authorization:_")
    @GET("v1/users/me/profile")
    suspend fun getProfile(): Response<JsonObject>

    @POST("v1/users/login")
    suspend fun login(@Body body: RequestBody): Response<JsonObject>

    /**
     * Conditional GET: with the If-None-Match value, the server may answer 304, which Response
     * treats as unsuccessful with a null body; max-age=300 accepts a cached copy up to 300 seconds
     * old.
     */
    @Headers("Authorization:_", "Cache-Control:max-age=300")
    @GET("v2/users/{email}/buildings")
    suspend fun getUserBuildings(@Header("If-None-Match") ifNoneMatch: String, @Path("email") email: String): Response<JsonObject>

    @GET("v2/users/{email}/sessions")
    @Headers("Authorization:_")
    suspend fun getSessions(@Path("email") email: String): Response<DataBean<Session>>

    /**
     * The session token travels as a path segment, so it is part of the request URL.
     */
    @DELETE("v2/users/{email}/sessions/{sessionToken}")
    @Headers("Authorization:_")
    suspend fun deleteSession(@Path("email") email: String,
                              @Path("sessionToken") sessionToken: String): Response<Void>

    @POST("v1/users/access/social")
    suspend fun socialLogin(@Body body: RequestBody): Response<JsonObject>

    @POST("v2/users/reset")
    suspend fun resetPassword(@Body body: RequestBody): Response<Void>

    @POST("v2/users")
    suspend fun createUser(@Body body: RequestBody): Response<Void>

    @PUT("v2/users/fcm/refresh")
    @Headers("Authorization:_")
    suspend fun refreshFcmToken(@Body body: RequestBody): Response<Void>

    @Headers("Authorization:_")
    @PUT("v2/users/{email}/password")
    suspend fun updatePassword(@Path("email") email: String, @Body body: RequestBody): Response<Void>

    @Headers("Authorization:_")
    @PUT("v2/users/{email}")
    suspend fun updateUser(@Path("email") email: String, @Body body: RequestBody): Response<Void>

    /**
     * Declares no Authorization header and decodes a DataBean of EmailSuggestion for the given
     * address.
     */
    @GET("v2/users/{email}/check")
    suspend fun checkEmail(@Path("email") email: String): Response<DataBean<EmailSuggestion>>

    @POST("v2/users/temps/sendEmail")
    suspend fun sendTempEmail(@Body body: RequestBody): Response<Void>

    @PUT("v2/users/{email}/status")
    @Headers("Authorization:_")
    suspend fun updateStatus(@Path("email") email: String,
                             @Body body: RequestBody): Response<Void>

    /**
     * Logout is a POST with a body, unlike deleteSession, which removes one session by its token.
     */
    @POST("v2/users/logout")
    @Headers("Authorization:_")
    suspend fun logout(@Body body: RequestBody): Response<Void>
}
