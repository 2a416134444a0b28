/*
 * Resolves the invitation repository through Koin and runs an accept-invitation call. The call is
 * built from the share's user id and referral type, and its result is returned as Any?.
 */
package app.callbacks2

import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.invitation.entity.AcceptInvitationRequest
import com.dormeren.app.utils.share.BranchShareEntity
import invitation.AcceptInvitationCall
import invitation.InvitationRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get

/*
    Accepts a shared invitation via Branch deep link.
 */
class ShareInvitationAcceptor(
    private val activity: MainActivity,
    private val branchShareEntity: BranchShareEntity
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {

        // The repository is looked up again on every invocation rather than kept in a field.
        val api = activity.get<InvitationRepository>()
        return api.call(AcceptInvitationCall(
            api,
            AcceptInvitationRequest(
                inviteFromGuid = branchShareEntity.userId,
                referralType = branchShareEntity.referralType
            )
        ))

    }
}
