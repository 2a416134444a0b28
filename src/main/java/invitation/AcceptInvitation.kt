/*
 * Accepts an invitation by pairing the value of UserSession.uid() with the given code in one
 * request.
 */
package invitation

import app.profile.ui.UserSession
import com.dormeren.app.ui.invitation.entity.AcceptInvitationRequest

suspend fun InvitationRepository.acceptInvitation(invitationCode: String) =
    api.value.acceptInvitation(
        AcceptInvitationRequest(
             UserSession.uid(),
            invitationCode
        ),
    )
