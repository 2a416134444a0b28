/*
 * Works like SearchFeedsCall but accepts nullable inputs, and sends keyword and since_id to
 * postApi.searchFeeds in a JSON body.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.PostPager

/**
 * 指定ID之后的动态搜索
 * @param keyword 关键词
 * @param sinceId 起始动态ID
 */
class SearchFeedsSinceCall(private val owner: CommentRepository, private val keyword: String?, private val sinceId: String?) : suspend () -> HttpResult<PostPager> {
    /**
     * orEmpty turns a null keyword or sinceId into an empty string, so both keys are always
     * present.
     */
    override suspend fun invoke() = owner.postApi.searchFeeds(ApiRequests.toJsonRequestBody(mapOf("keyword" to keyword.orEmpty(), "since_id" to sinceId.orEmpty())))
}
