package app.post.remote

import app.network.ApiRequests

/**
 * 批量请求接口
 * @param params 请求参数
 */
class BatchRequestCall(private val owner: CommentRepository, private val params: Map<String, Any?>) {
    /**
     * The whole map becomes one JSON body; null values are passed to the serializer as they stand.
     */
    suspend operator fun invoke() = owner.postApi.batchRequest(ApiRequests.toJsonRequestBody(params))
}
