/*
 * Wraps one accept-invitation request as a suspend function object. A caller that runs suspend ()
 * -> HttpResult bodies can then submit it through InvitationRepository.submitAcceptInvitation when
 * it chooses.
 */
package invitation

import com.dormeren.app.ui.invitation.entity.AcceptInvitationRequest
import com.helper.base.network.HttpResult

/** The accept-invitation request as a call body for ApiRequests.call. */
class AcceptInvitationCall(
    private val repository: InvitationRepository,
    private val request: AcceptInvitationRequest,
) : suspend () -> HttpResult<InvitationResult> {
    override suspend fun invoke(): HttpResult<InvitationResult> = repository.submitAcceptInvitation(request)
}
