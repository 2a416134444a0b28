package app.post.remote

import com.dormeren.app.ui.post.entity.PostCommentsRequest

class ListCommentsCall(private val owner: CommentRepository, private val request: PostCommentsRequest) {
    /**
     * Passes the comments request object through unchanged as the API body.
     */
    suspend operator fun invoke() = owner.postApi.listComments(request)
}
