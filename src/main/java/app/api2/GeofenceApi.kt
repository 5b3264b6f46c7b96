/*
 * Retrofit calls for geofences: a list filtered by caller-supplied query parameters, and a
 * per-user PUT on one geofence.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.Geofence
import com.lanritia.visualfy.models.bean.DataBean
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import okhttp3.RequestBody

interface GeofenceApi {

    /**
     * Each map entry becomes one query parameter, so an empty map requests v2/geofences with no
     * filters.
     */
    @Headers("Authorization:_")
    @GET("v2/geofences")
    suspend fun getGeofences(@QueryMap params: Map<String, String>): Response<DataBean<Geofence>>

    @Headers("Authorization:_")
    @PUT("v2/geofences/{geofenceId}/{email}")
    suspend fun updateGeofenceUser(@Path("geofenceId") geofenceId: String,
                                   @Path("email") email: String,
                                   @Body body: RequestBody): Response<JsonObject>
}
