package app.post.remote

import app.network.ApiRequests

/**
 * 更新字段接口
 * @param fields 要更新的字段
 */
class UpdateFieldsCall(private val owner: CommentRepository, private val fields: LinkedHashMap<String, Any?>) {
    /**
     * A LinkedHashMap keeps insertion order, so fields serialize in the order added.
     */
    suspend operator fun invoke() = owner.postApi.updateFields(ApiRequests.toJsonRequestBody(fields))
}
