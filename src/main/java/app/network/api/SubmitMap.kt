/*
 * Sends a map built by the caller as a JSON body to holder.api.getSimpleUserInfo and returns a
 * list of SimpleUser, so one request can answer for several users.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.network.ApiRequests

class SubmitMap(
    private val holder: UserApiRepository,
    private val params: Map<String, Any?>
) : suspend () -> HttpResult<List<SimpleUser>> {
    override suspend operator fun invoke(): HttpResult<List<SimpleUser>> = holder.api.getSimpleUserInfo(
        ApiRequests.toJsonRequestBody(params)
    )
}
