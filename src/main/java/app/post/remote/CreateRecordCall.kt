package app.post.remote

import app.network.ApiRequests

/**
 * 创建记录接口
 */
class CreateRecordCall(private val owner: CommentRepository, private val fields: LinkedHashMap<String, Any?>) {
    /**
     * Fields are sent in insertion order as one JSON body, like the update call.
     */
    suspend operator fun invoke() = owner.postApi.createRecord(ApiRequests.toJsonRequestBody(fields))
}
