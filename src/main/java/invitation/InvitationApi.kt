/*
 * A Retrofit interface whose suspend methods POST a body and decode the reply into
 * HttpResult<InvitationResult>.
 */
package invitation

import com.dormeren.app.ui.invitation.entity.AcceptInvitationRequest
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Invitations: accepting one (by the inviter or a code) and submitting a referral code. */
interface InvitationApi {
    /**
     * The request object is serialized by the converter Retrofit was built with.
     */
    @POST("user/accept-invitation")
    suspend fun acceptInvitation(@Body request: AcceptInvitationRequest): HttpResult<InvitationResult>

    /**
     * Takes a raw RequestBody, which Retrofit sends as it is without the converter, so the caller
     * sets its content type.
     */
    @POST("user/submit-referral-code")
    suspend fun fetchByMessageType(@Body body: RequestBody): HttpResult<InvitationResult>
}
