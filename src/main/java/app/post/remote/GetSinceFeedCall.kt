/*
 * Posts a JSON body with a since_id field to postApi.getFavoriteList and returns a PostPager.
 */
package app.post.remote

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.PostPager

/**
 * 获取指定ID之后的动态信息
 * @param sinceId 起始动态ID
 */
class GetSinceFeedCall(private val owner: CommentRepository, private val sinceId: String?) : suspend () -> HttpResult<PostPager> {
    /**
     * A null sinceId becomes an empty string, so the since_id key is always present in the body.
     */
    override suspend fun invoke() = owner.postApi.getFavoriteList(ApiRequests.toJsonRequestBody(mapOf("since_id" to sinceId.orEmpty())))
}
