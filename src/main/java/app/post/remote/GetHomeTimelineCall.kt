package app.post.remote

class GetHomeTimelineCall(private val owner: CommentRepository) {
    /**
     * Takes no parameters, so every call hits the same timeline endpoint unchanged.
     */
    suspend operator fun invoke() = owner.postApi.getHomeTimeline()
}
