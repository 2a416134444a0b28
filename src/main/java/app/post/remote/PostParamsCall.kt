/*
 * Suspend call that turns the params map into a JSON request body and fetches a PostPager from the
 * post API's getTagFeedList.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.PostPager

class PostParamsCall(
    private val repository: CommentRepository,
    private val params: Map<String, Any>
) : suspend () -> HttpResult<PostPager> {
    override suspend fun invoke() = repository.postApi.getTagFeedList(ApiRequests.toJsonRequestBody(params))
}
