/*
 * Requests one page from holder.api.listBlocked; the page Int is sent unchanged under the JSON key
 * page, with no range check, and a DataPager of SimpleUser comes back.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.network.ApiRequests

class FetchPage(
    private val holder: UserApiRepository,
    private val page: Int
) : suspend () -> HttpResult<DataPager<SimpleUser>> {
    override suspend operator fun invoke(): HttpResult<DataPager<SimpleUser>> = holder.api.listBlocked(
        ApiRequests.toJsonRequestBody(mapOf("page" to page))
    )
}
