package app.post.remote

import app.network.ApiRequests

/**
 * 获取动态统计
 * @param feedId 动态ID
 */
class GetFeedStatsCall(private val owner: CommentRepository, private val feedId: String) {
    /**
     * Same one-key "feed_id" body as the detail call; only the endpoint differs.
     */
    suspend operator fun invoke() = owner.postApi.getFeedStats(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
