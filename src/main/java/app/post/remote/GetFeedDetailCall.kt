/*
 * Puts the feed ID under the single key feed_id in a JSON body and sends it to
 * postApi.recordFeedView; the result's payload type is left open.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/**
 * 获取动态详情
 * @param feedId 动态ID
 */
class GetFeedDetailCall(private val owner: CommentRepository, private val feedId: String) : suspend () -> HttpResult<*> {
    override suspend fun invoke() = owner.postApi.recordFeedView(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
