/*
 * When invoked, sends the friend ID under the key friend_id as a JSON body to
 * postApi.getFriendStories and returns the resulting list of posts.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.Post

/**
 * 获取好友动态
 * @param friendId 好友ID
 */
class GetFriendFeedCall(private val owner: CommentRepository, private val friendId: String) : suspend () -> HttpResult<List<Post>> {
    override suspend fun invoke() = owner.postApi.getFriendStories(ApiRequests.toJsonRequestBody(mapOf("friend_id" to friendId)))
}
