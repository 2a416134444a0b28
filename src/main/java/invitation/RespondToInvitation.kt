/*
 * Builds an accept request from the code only, its other fields keeping their defaults.
 */
package invitation

import com.dormeren.app.ui.invitation.entity.AcceptInvitationRequest

suspend fun InvitationRepository.respondToInvitation(code: String) =
    api.value.acceptInvitation(AcceptInvitationRequest(invitationCode =  code))
