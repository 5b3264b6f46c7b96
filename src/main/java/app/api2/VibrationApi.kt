package app.api2

import app.network.retrofit.Response
import com.lanritia.visualfy.models.Vibration
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import tf.b0_2

interface VibrationApi {

    /**
     * Returns the updated Vibration; the id fills a single path segment.
     */
    @Headers("Authorization:_")
    @PUT("v1/vibrations/{id}")
    suspend fun updateVibration(@Path("id") id: String, @Body body: b0_2): Response<Vibration>
}
