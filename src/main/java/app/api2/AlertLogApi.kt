package app.api2

import app.network.retrofit.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tf.b0_2

interface AlertLogApi {

    /**
     * Every call here sends an Authorization header; the body is posted and no response payload is
     * read.
     */
    @Headers("Authorization:_")
    @POST("v1/alertlogs")
    suspend fun postAlertLogs(@Body body: b0_2): Response<Void>
}
