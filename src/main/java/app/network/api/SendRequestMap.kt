/*
 * Sends a parameter map supplied by the caller as a JSON body to holder.api.operateFollow and
 * returns one SimpleUser; SetFollowState builds a fixed map for the same call.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.network.ApiRequests

class SendRequestMap(
    private val holder: UserApiRepository,
    private val params: Map<String, Any?>
) : suspend () -> HttpResult<SimpleUser> {
    override suspend operator fun invoke(): HttpResult<SimpleUser> = holder.api.operateFollow(
        ApiRequests.toJsonRequestBody(params)
    )
}
