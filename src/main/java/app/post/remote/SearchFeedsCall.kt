/*
 * Searches feeds by sending since_id and keyword together in one JSON body to postApi.searchFeeds.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.PostPager

/**
 * 关键词搜索动态
 * @param sinceId 起始动态ID
 * @param keyword 搜索关键词
 */
class SearchFeedsCall(private val owner: CommentRepository, private val sinceId: String, private val keyword: String) : suspend () -> HttpResult<PostPager> {
    /**
     * Both arguments are non-null here, so their values are sent exactly as given, including empty
     * strings.
     */
    override suspend fun invoke() = owner.postApi.searchFeeds(ApiRequests.toJsonRequestBody(mapOf("since_id" to sinceId, "keyword" to keyword)))
}
