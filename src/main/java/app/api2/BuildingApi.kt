package app.api2

import retrofit2.Response
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import okhttp3.RequestBody
import retrofit2.http.QueryMap

interface BuildingApi {

    @Headers("Authorization:_")
    @POST("v2/buildings/accessibility")
    suspend fun postAccessibility(@Body body: RequestBody): Response<Void>

    /**
     * This read stays on v1 while the building writes below use v2 paths.
     */
    @Headers("Authorization:_")
    @GET("v1/buildings/{serial}")
    suspend fun getBuilding(@Path("serial") serial: String): Response<JsonObject>

    /**
     * Shares its route with deleteAppointment; only the HTTP method decides between adding and
     * removing the appointment.
     */
    @Headers("Authorization:_")
    @POST("v2/buildings/{serial}/appointment/{type}")
    suspend fun postAppointment(@Path("serial") serial: String,
                                @Path("type") type: String,
                                @Body body: RequestBody): Response<Void>

    @Headers("Authorization:_")
    @PUT("v2/buildings/{serial}/user")
    suspend fun updateBuildingUser(@Path("serial") serial: String,
                                   @Body body: RequestBody): Response<Void>

    // DELETE with a request body needs the generic HTTP annotation
    @Headers("Authorization:_")
    @HTTP(method = "DELETE", path = "v2/buildings/{serial}/appointment/{type}", hasBody = true)
    suspend fun deleteAppointment(@Path("serial") serial: String,
                                  @Path("type") type: String,
                                  @Body body: RequestBody): Response<Void>

    /**
     * Hiding is a PUT with a body rather than a DELETE, so the alert is updated, not removed.
     */
    @Headers("Authorization:_")
    @PUT("v2/buildings/{serial}/alerts/{alertId}/hide")
    suspend fun hideAlert(@Path("serial") serial: String,
                          @Path("alertId") alertId: String,
                          @Body body: RequestBody): Response<Void>

    /**
     * Retrofit percent-encodes the email, so a value with '/' or '?' stays one path segment.
     */
    @Headers("Authorization:_")
    @PUT("v2/buildings/{serial}/user/{email}/hide")
    suspend fun hideBuildingUser(@Path("serial") serial: String,
                                 @Path("email") email: String,
                                 @Body body: RequestBody): Response<Void>

    // The enable/disable switch of one alert of a place for this user (email, remove)
    @Headers("Authorization:_")
    @PUT("v2/buildings/{serial}/alerts/{alertId}/hide")
    suspend fun enableAlertBody(@Path("serial") serial: String,
                                @Path("alertId") alertId: String,
                                @Body body: RequestBody): Response<Void>

    // The switch of every alert of a place for this user (hide)
    @Headers("Authorization:_")
    @PUT("v2/buildings/{serial}/user/{email}/hide")
    suspend fun enableAllAlerts(@Path("email") email: String,
                                @Path("serial") serial: String,
                                @QueryMap query: Map<String, String>,
                                @Body body: RequestBody): Response<Void>

    // Stops sharing the user's ID (DNI) with the place
    @Headers("Authorization:_")
    @HTTP(method = "DELETE", path = "v2/buildings/{serial}/appointment/dni", hasBody = true)
    suspend fun revokeId(@Path("serial") serial: String, @Body body: RequestBody): Response<Void>

    // Shares the user's ID (DNI) with the place
    @Headers("Authorization:_")
    @POST("v2/buildings/{serial}/appointment/dni")
    suspend fun shareId(@Path("serial") serial: String, @Body body: RequestBody): Response<Void>

    // Subscribes the user to the place, or unsubscribes (user, remove)
    @Headers("Authorization:_")
    @PUT("v2/buildings/{serial}/user")
    suspend fun subscribeToBuildingBody(@Path("serial") serial: String,
                                        @Body body: RequestBody): Response<Void>

    // Suggests the place at the user's coordinates as accessible
    @Headers("Authorization:_")
    @POST("v2/buildings/accessibility")
    suspend fun suggestedPlace(@Body body: RequestBody): Response<Void>
}
