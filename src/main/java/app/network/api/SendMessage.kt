/*
 * Posts senderId as user_id and payload as content in one JSON body to
 * holder.api.getUserHealerImLog, returning its IMPermission HttpResult; both strings are sent as
 * given.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.user.entity.IMPermission
import app.network.ApiRequests

class SendMessage(
    private val holder: UserApiRepository,
    private val senderId: String,
    private val payload: String
) : suspend () -> HttpResult<IMPermission> {
    override suspend operator fun invoke(): HttpResult<IMPermission> = holder.api.getUserHealerImLog(
        ApiRequests.toJsonRequestBody(mapOf("user_id" to senderId, "content" to payload))
    )
}
