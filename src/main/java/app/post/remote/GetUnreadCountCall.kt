/*
 * Invoking it calls postApi.getRecommendedTags with no request data and returns a HashTagPager.
 */
package app.post.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.HashTagPager

class GetUnreadCountCall(private val owner: CommentRepository) : suspend () -> HttpResult<HashTagPager> {
    override suspend fun invoke() = owner.postApi.getRecommendedTags()
}
