/*
 * Posts the user id under user_id to holder.api.shareUserLink and returns the UserCard HttpResult;
 * the id is sent without any emptiness check.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.user.entity.UserCard
import app.network.ApiRequests

class FetchUser(
    private val holder: UserApiRepository,
    private val userId: String
) : suspend () -> HttpResult<UserCard> {
    override suspend operator fun invoke(): HttpResult<UserCard> = holder.api.shareUserLink(
        ApiRequests.toJsonRequestBody(mapOf("user_id" to userId))
    )
}
