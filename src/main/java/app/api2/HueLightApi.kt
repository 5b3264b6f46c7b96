/*
 * Retrofit calls on v2/zalvemex that add an entry, update one by serial and id, and delete a
 * bridge by serial, all reporting status only.
 */
package app.api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import okhttp3.RequestBody

interface HueLightApi {

    @Headers("Authorization:_")
    @POST("v2/zalvemex")
    suspend fun addHueLight(@Body body: RequestBody): Response<Void>

    @Headers("Authorization:_")
    @PUT("v2/zalvemex/{serial}/{id}")
    suspend fun updateHueLight(@Path("serial") serial: String,
                               @Path("id") id: String,
                               @Body body: RequestBody): Response<Void>

    /**
     * A bodiless DELETE keyed only by serial, with no id segment.
     */
    @Headers("Authorization:_")
    @DELETE("v2/zalvemex/{serial}/bridge/delete")
    suspend fun deleteBridge(@Path("serial") serial: String): Response<Void>
}
