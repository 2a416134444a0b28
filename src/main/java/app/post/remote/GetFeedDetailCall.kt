package app.post.remote

import app.network.ApiRequests

/**
 * 获取动态详情
 * @param feedId 动态ID
 */
class GetFeedDetailCall(private val owner: CommentRepository, private val feedId: String) {
    /**
     * Body is a single-key map, e.g. feedId "42" gives {"feed_id":"42"}.
     */
    suspend operator fun invoke() = owner.postApi.getFeedDetail(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
