/*
 * Suspend call that sends {"feed_id": feedId} as a JSON body to the post API's cancelFavorite
 * endpoint.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult

class FeedLoadCall(
    private val repository: CommentRepository,
    private val feedId: String
) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = repository.postApi.cancelFavorite(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
