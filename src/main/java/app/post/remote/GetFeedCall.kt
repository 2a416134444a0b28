/*
 * Sends the feed ID as the only field, feed_id, in a JSON body to postApi.addFavorite.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult

class GetFeedCall(private val owner: CommentRepository, private val feedId: String) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = owner.postApi.addFavorite(ApiRequests.toJsonRequestBody(mapOf("feed_id" to feedId)))
}
