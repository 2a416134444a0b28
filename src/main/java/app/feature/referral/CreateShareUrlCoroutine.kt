/*
 * Passes a share-URL creation request to the repository's api.value and returns its HttpResult
 * unchanged.
 */
package app.feature.referral

import com.dormeren.app.feat.referral.entity.CreateShareUrl
import com.dormeren.app.feat.referral.entity.ShareUrlResponse
import com.helper.base.network.HttpResult

internal suspend fun ReferralRepository.createShareUrl(url: CreateShareUrl): HttpResult<ShareUrlResponse> {
    // 直接执行 api 调用
    return api.value.createShareUrl(url)
}
