/*
 * Converts the caller's query parameter map into a JSON request body and sends it to
 * postApi.peekFeed, which returns a PostPager.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.PostPager

/**
 * 查询接口
 * @param params 查询参数
 */
class PostQueryCall(private val owner: CommentRepository, private val params: Map<String, Any?>) : suspend () -> HttpResult<PostPager> {
    override suspend fun invoke() = owner.postApi.peekFeed(ApiRequests.toJsonRequestBody(params))
}
