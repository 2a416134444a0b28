/*
 * Posts the given user id under the JSON key user_id to holder.api.getChatPermission and returns
 * the IMPermission HttpResult as received.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.user.entity.IMPermission
import app.network.ApiRequests

class FetchByUserId(
    private val holder: UserApiRepository,
    private val userId: String
) : suspend () -> HttpResult<IMPermission> {
    override suspend operator fun invoke(): HttpResult<IMPermission> = holder.api.getChatPermission(
        ApiRequests.toJsonRequestBody(mapOf("user_id" to userId))
    )
}
