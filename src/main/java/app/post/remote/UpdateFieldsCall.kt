/*
 * Serializes a field map supplied by the caller to JSON and sends it to postApi.searchFeeds, so
 * the caller chooses all keys of the search request.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.PostPager

/**
 * 更新字段接口
 * @param fields 要更新的字段
 */
class UpdateFieldsCall(private val owner: CommentRepository, private val fields: LinkedHashMap<String, Any?>) : suspend () -> HttpResult<PostPager> {
    override suspend fun invoke() = owner.postApi.searchFeeds(ApiRequests.toJsonRequestBody(fields))
}
