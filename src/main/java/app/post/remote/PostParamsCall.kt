package app.post.remote

import app.network.ApiRequests

class PostParamsCall(
    private val repository: CommentRepository,
    private val params: LinkedHashMap<String, Any>
) {
    /**
     * The params map is serialized as-is into a JSON body; LinkedHashMap keeps the keys in
     * insertion order.
     */
    suspend operator fun invoke() = repository.feedApi.getTagFeedList(ApiRequests.toJsonRequestBody(params))
}
