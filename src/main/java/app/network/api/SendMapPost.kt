/*
 * Passes a map built by the caller straight to holder.api.listFollows as a JSON body, so the
 * caller decides every key; a DataPager of SimpleUser comes back.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.network.ApiRequests

class SendMapPost(
    private val holder: UserApiRepository,
    private val params: Map<String, Any?>
) : suspend () -> HttpResult<DataPager<SimpleUser>> {
    override suspend operator fun invoke(): HttpResult<DataPager<SimpleUser>> = holder.api.listFollows(
        ApiRequests.toJsonRequestBody(params)
    )
}
