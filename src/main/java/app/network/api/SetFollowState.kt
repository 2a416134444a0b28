/*
 * Sends a follow or unfollow request through holder.api.operateFollow, the same call
 * SendRequestMap makes with a free-form map. Here the body is fixed to follow_user_id and action,
 * with shouldFollow true sent as 1 and false as 0.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.network.ApiRequests

class SetFollowState(
    private val holder: UserApiRepository,
    private val targetUserId: String,
    private val shouldFollow: Boolean
) : suspend () -> HttpResult<SimpleUser> {
    override suspend operator fun invoke(): HttpResult<SimpleUser> = holder.api.operateFollow(
        ApiRequests.toJsonRequestBody(
            mapOf("follow_user_id" to targetUserId, "action" to if (shouldFollow) 1 else 0)
        )
    )
}
