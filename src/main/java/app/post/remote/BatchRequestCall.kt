/*
 * Serializes the stored parameter map into a JSON request body when invoked and sends it to
 * postApi.getChildComments, returning ChildComments.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.ChildComments

/**
 * 批量请求接口
 * @param params 请求参数
 */
class BatchRequestCall(private val owner: CommentRepository, private val params: Map<String, Any?>) : suspend () -> HttpResult<ChildComments> {
    override suspend fun invoke() = owner.postApi.getChildComments(ApiRequests.toJsonRequestBody(params))
}
