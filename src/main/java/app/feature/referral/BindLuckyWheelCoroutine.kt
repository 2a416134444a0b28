/*
 * Sends a lucky-wheel bind request straight through the repository's api.value and returns the
 * HttpResult unchanged.
 */
package app.feature.referral

import com.dormeren.app.feat.referral.entity.BindLuckyWheelRequest
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import com.helper.base.network.HttpResult

internal suspend fun ReferralRepository.bindLuckyWheel(request: BindLuckyWheelRequest): HttpResult<LuckyWheelResult> {
    // 直接执行 api 调用
    return api.value.bindLuckyWheel(request)
}
