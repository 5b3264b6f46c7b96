/*
 * Retrofit calls on v1/remote that check, fetch and save remote records, all decoded into
 * RemoteRecord. The six members make three distinct requests, each reachable under two names:
 * checkAmbience and checkAmbiance, getRemoteRecord and getAmbiance, and saveRemoteRecord and
 * recordAmbiance.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.db.model.bean.RemoteRecord
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import okhttp3.RequestBody

interface RemoteApi {

    @Headers("Authorization:_")
    @POST("v1/remote/checkAmbience")
    suspend fun checkAmbience(@Body body: RequestBody): Response<RemoteRecord>

    /**
     * code and micSerial fill two separate path segments, so swapping the arguments requests a
     * different record.
     */
    @Headers("Authorization:_")
    @GET("v1/remote/{code}/{micSerial}")
    suspend fun getRemoteRecord(@Path("code") code: String, @Path("micSerial") micSerial: String): Response<RemoteRecord>

    @Headers("Authorization:_")
    @POST("v1/remote/remoteRecord")
    suspend fun saveRemoteRecord(@Body body: RequestBody): Response<RemoteRecord>

    @Headers("Authorization:_")
    @GET("v1/remote/{code}/{micSerial}")
    suspend fun getAmbiance(@Path("code") code: String, @Path("micSerial") micSerial: String): Response<RemoteRecord>

    @Headers("Authorization:_")
    @POST("v1/remote/remoteRecord")
    suspend fun recordAmbiance(@Body body: RequestBody): Response<RemoteRecord>

    @Headers("Authorization:_")
    @POST("v1/remote/checkAmbience")
    suspend fun checkAmbiance(@Body body: RequestBody): Response<RemoteRecord>
}
