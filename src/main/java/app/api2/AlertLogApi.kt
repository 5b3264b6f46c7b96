/*
 * Retrofit endpoint that posts a caller-built request body of alert logs and reports only the
 * status.
 */
package app.api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import okhttp3.RequestBody

interface AlertLogApi {

    @Headers("Authorization:_")
    @POST("v1/alertlogs")
    suspend fun postAlertLogs(@Body body: RequestBody): Response<Void>
}
