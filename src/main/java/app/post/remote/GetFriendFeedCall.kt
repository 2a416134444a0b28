package app.post.remote

import app.network.ApiRequests

/**
 * 获取好友动态
 * @param friendId 好友ID
 */
class GetFriendFeedCall(private val owner: CommentRepository, private val friendId: String) {
    /**
     * The friend ID is sent under the key "friend_id" in a JSON body.
     */
    suspend operator fun invoke() = owner.postApi.getFriendFeed(ApiRequests.toJsonRequestBody(mapOf("friend_id" to friendId)))
}
