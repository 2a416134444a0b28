package app.post.remote

import app.network.ApiRequests

/**
 * 获取指定ID之后的动态信息
 * @param sinceId 起始动态ID
 */
class GetSinceFeedCall(private val owner: CommentRepository, private val sinceId: String) {
    /**
     * Sends {"since_id": sinceId}; the ID marks where the returned feed starts.
     */
    suspend operator fun invoke() = owner.postApi.getSinceFeed(ApiRequests.toJsonRequestBody(mapOf("since_id" to sinceId)))
}
