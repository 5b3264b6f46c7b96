/*
 * Retrofit contract for one device, with the serial as the first path segment after v1/devices or
 * v2/devices in every call. It covers alerts, device settings, removing users, registration,
 * microphones and firmware download. Each suspend call builds its URL from the @Path values by
 * annotation name and sends any caller-built RequestBody. It returns the whole Response, so HTTP
 * errors come back as status codes, while network failures throw. Several pairs share the same
 * method and path and differ only in name, parameter order or decoded type, so both members of a
 * pair reach the same server resource.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Microphone
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import okhttp3.RequestBody
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound

interface DeviceApi {

    /**
     * POSTs to the same path as createAlert but keeps the reply as a raw JsonObject, so the caller
     * extracts the fields.
     */
    @Headers("Authorization:_")
    @POST("v1/devices/{serial}/alerts")
    suspend fun fetchAlerts(@Path("serial") serial: String, @Body body: RequestBody): Response<JsonObject>

    /**
     * Same GET as getDeviceData; the reply is decoded into Device, and body() is null when the
     * status is outside 200–299.
     */
    @Headers("Authorization:_")
    @GET("v1/devices/{serial}")
    suspend fun getDevice(@Path("serial") serial: String): Response<Device>

    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}")
    suspend fun updateDevice(@Path("serial") serial: String, @Body body: RequestBody): Response<Device>

    /**
     * Same PUT as setAlert, but the reply stays a JsonObject instead of a typed Alert<Sound>.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/alert/{alertId}")
    suspend fun updateAlert(@Path("serial") serial: String, @Path("alertId") alertId: String, @Body body: RequestBody): Response<JsonObject>

    @Headers("Authorization:_")
    @DELETE("v1/devices/{serial}/alert/{alertId}")
    suspend fun deleteAlert(@Path("serial") serial: String, @Path("alertId") alertId: String): Response<Void>

    /**
     * Targets alerts by type rather than by id; hideAlert below sends the same PUT but discards
     * the reply body as Void.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/alerts/{alertType}/hide")
    suspend fun hideDeviceAlert(@Path("serial") serial: String,
                                @Path("alertType") alertType: String,
                                @Body body: RequestBody): Response<JsonObject>

    /**
     * Removes a user through a PUT, not a DELETE, so the server reads which user to drop from the
     * caller's RequestBody.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/deleteUser")
    suspend fun deleteDeviceUser(@Path("serial") serial: String,
                                 @Body body: RequestBody): Response<Void>

    /**
     * Registration uses a v2 POST with a body, while unregisterDevice below is a bodiless v1
     * DELETE.
     */
    @Headers("Authorization:_")
    @POST("v2/devices/{serial}/register")
    suspend fun registerDevice(@Path("serial") serial: String,
                               @Body body: RequestBody): Response<Void>

    /**
     * Retrofit ignores the order of annotations, so this DELETE still carries the declared
     * Authorization header.
     */
    @DELETE("v1/devices/{serial}/unregister")
    @Headers("Authorization:_")
    suspend fun unregisterDevice(@Path("serial") serial: String): Response<Void>

    /**
     * Decodes the created Microphone from the reply; body() is null on a failed status.
     */
    @Headers("Authorization:_")
    @POST("v1/devices/{serial}/microphones")
    suspend fun addMicrophone(@Path("serial") serial: String, @Body body: RequestBody): Response<Microphone>

    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/microphones/{micSerial}")
    suspend fun updateMicrophone(@Path("serial") serial: String,
                                 @Path("micSerial") micSerial: String,
                                 @Body body: RequestBody): Response<Microphone>

    @DELETE("v1/devices/{serial}/microphones/{micSerial}")
    @Headers("Authorization:_")
    suspend fun deleteMicrophone(@Path("serial") serial: String,
                                 @Path("micSerial") micSerial: String): Response<Void>

    /**
     * The reply body is discarded as Void, so callers learn only whether the server accepted the
     * request.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/downloadFirmware")
    suspend fun downloadFirmware(@Path("serial") serial: String, @Body body: RequestBody): Response<Void>

    /**
     * Decodes the POST reply into Alert<Sound>; the type argument is kept because Retrofit reads
     * the method's full generic return type.
     */
    @Headers("Authorization:_")
    @POST("v1/devices/{serial}/alerts")
    suspend fun createAlert(@Path("serial") serial: String, @Body body: RequestBody): Response<Alert<Sound>>

    @Headers("Authorization:_")
    @GET("v1/devices/{serial}")
    suspend fun getDeviceData(@Path("serial") serial: String): Response<Device>

    /**
     * Path values bind by annotation name, so alertType comes first here and still fills
     * {alertType}; for example, hideAlert("x", "S1", body) targets v1/devices/S1/alerts/x/hide.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/alerts/{alertType}/hide")
    suspend fun hideAlert(@Path("alertType") alertType: String,
                          @Path("serial") serial: String,
                          @Body body: RequestBody): Response<Void>

    /**
     * The body comes before serial in the argument list, but the request is identical to
     * deleteDeviceUser.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/deleteUser")
    suspend fun removeUser(@Body body: RequestBody, @Path("serial") serial: String): Response<Void>

    /**
     * Same path as updateAlert, with alertId and serial swapped in the signature.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/alert/{alertId}")
    suspend fun setAlert(@Path("alertId") alertId: String,
                         @Path("serial") serial: String,
                         @Body body: RequestBody): Response<Alert<Sound>>

    /**
     * Sends the same request as updateDevice.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}")
    suspend fun setDeviceData(@Path("serial") serial: String, @Body body: RequestBody): Response<Device>

    /**
     * Sends the same request as updateMicrophone.
     */
    @Headers("Authorization:_")
    @PUT("v1/devices/{serial}/microphones/{micSerial}")
    suspend fun setMicrophone(@Path("serial") serial: String,
                              @Path("micSerial") micSerial: String,
                              @Body body: RequestBody): Response<Microphone>
}
