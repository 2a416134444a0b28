/*
 * Requests the post with the given id through a GetFriendFeedCall on the repository.
 */
package app.posts

import app.post.remote.CommentRepository
import app.post.remote.GetFriendFeedCall

suspend fun postLoadCoroutine(repository: CommentRepository, postId: String) = repository.request(GetFriendFeedCall(repository, postId))
