package app.post.remote

import com.dormeren.app.ui.post.entity.DeletePostComment

class DeleteCommentCall(private val owner: CommentRepository, private val comment: DeletePostComment) {
    /**
     * The comment object is passed through unchanged as the request payload.
     */
    suspend operator fun invoke() = owner.postApi.deleteComment(comment)
}
