/*
 * Builds a JSON body that holds only feed_id and submits it to postApi.addFeedHistory; the payload
 * type of the result is left unspecified.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/**
 * 获取动态统计
 * @param feedId 动态ID
 */
class GetFeedStatsCall(private val owner: CommentRepository, private val feedId: String) : suspend () -> HttpResult<*> {
    override suspend fun invoke() = owner.postApi.addFeedHistory(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
