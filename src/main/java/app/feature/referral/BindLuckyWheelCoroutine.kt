package app.feature.referral

import com.dormeren.app.feat.referral.entity.BindLuckyWheelRequest

/**
 * Forwards the request to the API unchanged, returning its result untyped.
 */
internal suspend fun ReferralRepository.bindLuckyWheel(request: BindLuckyWheelRequest): Any? {
    // 直接执行 api 调用
    return api.value.bindLuckyWheel(request)
}
