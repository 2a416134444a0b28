package app.post.remote

import app.network.ApiRequests

class GetFeedCall(private val owner: CommentRepository, private val feedId: String) {
    /**
     * The ID is wrapped in a one-key JSON body under "feed_id", not sent as a path.
     */
    suspend operator fun invoke() = owner.postApi.getFeed(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
