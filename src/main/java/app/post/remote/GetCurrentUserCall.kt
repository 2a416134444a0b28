package app.post.remote

class GetCurrentUserCall(private val owner: CommentRepository) {
    /**
     * Takes no arguments; the current user comes from the API call alone.
     */
    suspend operator fun invoke() = owner.postApi.getCurrentUser()
}
