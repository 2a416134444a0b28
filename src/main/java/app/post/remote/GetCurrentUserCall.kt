/*
 * Invoking it calls postApi.fetchCommunityBanners with no arguments, which returns a list of
 * BannerCustom.
 */
package app.post.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.home.entity.BannerCustom

class GetCurrentUserCall(private val owner: CommentRepository) : suspend () -> HttpResult<List<BannerCustom>> {
    override suspend fun invoke() = owner.postApi.fetchCommunityBanners()
}
