/*
 * Retrofit calls for videos: the Android list wrapped in OldDataBean, and one training video
 * looked up by language and filename.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.db.model.bean.OldDataBean
import com.lanritia.visualfy.db.model.bean.TrainingBean
import com.lanritia.visualfy.models.Video
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface VideoApi {

    @Headers("Authorization:_")
    @GET("v1/videos/android")
    suspend fun getAndroidVideos(): Response<OldDataBean<Video>>

    /**
     * language and filename fill separate path segments under v1/cloudfronts/video.
     */
    @Headers("Authorization:_")
    @GET("v1/cloudfronts/video/lang/{language}/filename/{filename}")
    suspend fun getTrainingVideo(@Path("language") language: String,
                              @Path("filename") filename: String): Response<TrainingBean>
}
