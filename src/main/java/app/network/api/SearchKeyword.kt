/*
 * Searches users through holder.api.searchUsers, sending the keyword unchanged, with no trimming
 * or empty check, under the JSON key keyword; no page number is sent.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.network.ApiRequests

class SearchKeyword(
    private val holder: UserApiRepository,
    private val keyword: String
) : suspend () -> HttpResult<DataPager<SimpleUser>> {
    override suspend operator fun invoke(): HttpResult<DataPager<SimpleUser>> = holder.api.searchUsers(
        ApiRequests.toJsonRequestBody(mapOf("keyword" to keyword))
    )
}
