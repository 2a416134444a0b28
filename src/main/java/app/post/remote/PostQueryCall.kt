package app.post.remote

import app.network.ApiRequests

/**
 * 查询接口
 * @param params 查询参数
 */
class PostQueryCall(private val owner: CommentRepository, private val params: Map<String, Any?>) {
    /**
     * The caller's map is serialized whole, so its keys must match what the server expects.
     */
    suspend operator fun invoke() = owner.postApi.postQuery(ApiRequests.toJsonRequestBody(params))
}
