package app.post.remote

import app.network.ApiRequests

/**
 * 指定ID之后的动态搜索
 * @param sinceId 起始动态ID
 * @param feedId 动态ID
 */
class SearchFeedsSinceCall(private val owner: CommentRepository, private val sinceId: String, private val feedId: String) {
    /**
     * Sends both IDs together, e.g. {"since_id":"5","feed_id":"9"}, in one JSON body.
     */
    suspend operator fun invoke() = owner.postApi.searchFeedsSince(ApiRequests.toJsonRequestBody(mapOf("since_id" to sinceId, "feed_id" to feedId)))
}
