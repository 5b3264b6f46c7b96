/*
 * Retrofit calls for one user's notifications, addressed by email: a filtered list in a DataBean,
 * a PUT over the user's whole set, and a PUT on one notification by id.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.models.bean.DataBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import okhttp3.RequestBody

interface NotificationApi {

    /**
     * The params map supplies the whole query string, so the caller decides any paging or
     * filtering.
     */
    @Headers("Authorization:_")
    @GET("v2/notifications/user/{email}")
    suspend fun getUserNotifications(@Path("email") email: String,
                                     @QueryMap params: Map<String, String>): Response<DataBean<Notification>>


    @Headers("Authorization:_")
    @PUT("v2/notifications/user/{email}")
    suspend fun updateUserNotifications(@Path("email") email: String,
                                        @Body body: RequestBody): Response<Void>

    /**
     * Differs from updateUserNotifications only by the extra notificationId path segment.
     */
    @Headers("Authorization:_")
    @PUT("v2/notifications/user/{email}/{notificationId}")
    suspend fun updateUserNotification(@Path("email") email: String,
                                       @Path("notificationId") notificationId: String,
                                       @Body body: RequestBody): Response<Void>
}
