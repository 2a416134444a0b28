package app.post.remote

import app.network.ApiRequests

class FeedLoadCall(
    private val repository: CommentRepository,
    private val feedId: String
) {
    /**
     * Wraps the feed id in a JSON body under the key "feed_id" and sends it to cancelFavorite.
     */
    suspend operator fun invoke() = repository.feedApi.cancelFavorite(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
