/*
 * Gives invitation calls an InvitationApi service from ApiRequests, created lazily the first time
 * api is read.
 */
package invitation

import app.network.ApiRequests
import app.network.api.UserApiRepository

/** Invitations and referral codes; the call helpers in this package each call one member of [api]. */
class InvitationRepository(@JvmField val userApiRepository: UserApiRepository) : ApiRequests() {
    val api = createUnsafeLazy { getService<InvitationApi>() }
}
