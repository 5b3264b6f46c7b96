/*
 * Retrofit calls for invitations keyed by device serial: two PUTs of an invitation status, and two
 * POSTs to the owner-notification path that decode an Invitation.
 */
package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.Invitation
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import okhttp3.RequestBody

interface InvitationApi {

    @Headers("Authorization:_")
    @PUT("v1/invitations/invitationStatus/{serial}")
    suspend fun updateInvitationStatus(@Path("serial") serial: String, @Body body: RequestBody): Response<Void>

    /**
     * The parameter serialNumber fills {serial} through the annotation name; the request is the
     * same as sendInvitation.
     */
    @Headers("Authorization:_")
    @POST("v1/invitations/sendNotificationToOwner/{serial}/{email}")
    suspend fun sendOwnerNotification(@Path("serial") serialNumber: String, @Path("email") email: String): Response<Invitation>

    @Headers("Authorization:_")
    @POST("v1/invitations/sendNotificationToOwner/{serial}/{email}")
    suspend fun sendInvitation(@Path("serial") serial: String, @Path("email") email: String): Response<Invitation>

    /**
     * Sends the same request as updateInvitationStatus.
     */
    @Headers("Authorization:_")
    @PUT("v1/invitations/invitationStatus/{serial}")
    suspend fun setInvitation(@Path("serial") serial: String, @Body body: RequestBody): Response<Void>
}
