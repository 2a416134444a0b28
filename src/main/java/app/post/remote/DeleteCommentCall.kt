/*
 * Passes the stored DeletePostComment to postApi.deleteComment when invoked, as a suspend call
 * that can be run later.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.DeletePostComment
import com.helper.base.network.HttpResult

class DeleteCommentCall(private val owner: CommentRepository, private val comment: DeletePostComment) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = owner.postApi.deleteComment(comment)
}
