package app.post.remote

class GetUnreadCountCall(private val owner: CommentRepository) {
    /**
     * Takes no parameters; the API call alone determines the count returned.
     */
    suspend operator fun invoke() = owner.postApi.getUnreadCount()
}
