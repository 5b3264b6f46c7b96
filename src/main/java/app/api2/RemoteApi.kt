package app.api2

import app.network.retrofit.Response
import com.lanritia.visualfy.db.model.bean.RemoteRecord
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import tf.b0_2

interface RemoteApi {

    /**
     * Posts the check in the body and reads back a RemoteRecord, like saveRemoteRecord.
     */
    @Headers("Authorization:_")
    @POST("v1/remote/checkAmbience")
    suspend fun checkAmbience(@Body body: b0_2): Response<RemoteRecord>

    /**
     * Both code and micSerial are percent-encoded path segments, so neither can add extra
     * segments.
     */
    @Headers("Authorization:_")
    @GET("v1/remote/{code}/{micSerial}")
    suspend fun getRemoteRecord(@Path("code") code: String, @Path("micSerial") micSerial: String): Response<RemoteRecord>

    @Headers("Authorization:_")
    @POST("v1/remote/remoteRecord")
    suspend fun saveRemoteRecord(@Body body: b0_2): Response<RemoteRecord>
}
