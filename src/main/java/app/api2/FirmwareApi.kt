/*
 * Retrofit call that sends a version string to the server and returns its answer wrapped in a
 * DataBean of Firmware.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.Firmware
import com.lanritia.visualfy.models.bean.DataBean
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface FirmwareApi {

    @Headers("Authorization:_")
    @GET("v2/checkVersion/{versionNumber}")
    suspend fun checkVersion(@Path("versionNumber") version: String): Response<DataBean<Firmware>>
}
