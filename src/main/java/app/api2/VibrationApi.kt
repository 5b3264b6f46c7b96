/*
 * Single Retrofit PUT that updates a vibration by id and decodes the server's reply into a
 * Vibration.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.Vibration
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import okhttp3.RequestBody

interface VibrationApi {

    @Headers("Authorization:_")
    @PUT("v1/vibrations/{id}")
    suspend fun updateVibration(@Path("id") id: String, @Body body: RequestBody): Response<Vibration>
}
