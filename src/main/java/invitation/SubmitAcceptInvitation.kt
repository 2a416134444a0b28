/*
 * Sends a caller-built accept request unchanged to the invitation api.
 */
package invitation

import com.dormeren.app.ui.invitation.entity.AcceptInvitationRequest

suspend fun InvitationRepository.submitAcceptInvitation(invitationCode: AcceptInvitationRequest) = api.value.acceptInvitation(invitationCode)
