/*
 * When invoked, turns the stored field map into a JSON request body and posts it to
 * postApi.getTagList, which returns a HashTagPager.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.HashTagPager

/**
 * 创建记录接口
 */
class CreateRecordCall(private val owner: CommentRepository, private val fields: LinkedHashMap<String, Any?>) : suspend () -> HttpResult<HashTagPager> {
    override suspend fun invoke() = owner.postApi.getTagList(ApiRequests.toJsonRequestBody(fields))
}
