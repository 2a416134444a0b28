/*
 * Fetches one page of SimpleUser results by sending page and keywords, which may be null, as a
 * JSON request body to getFollowUserList.
 */
package app.follow

import app.network.toJsonRequestBody
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.helper.base.network.HttpResult

suspend fun FollowViewModel.fetchPageByKeywordsSuspend(
    page: Int, keywords: String?
): HttpResult<DataPager<SimpleUser>> =
    (api.value as FollowApi).getFollowUserList(
        mapOf("page" to page, "keywords" to keywords).toJsonRequestBody()
    )
