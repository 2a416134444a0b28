/*
 * Resolves the referral repository from the activity's Koin scope and sends the current user id
 * with the bind code as a lucky-wheel bind request. It returns the data field of the HTTP result.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.callbacks2

import app.feature.referral.ReferralRepository
import app.feature.referral.bindLuckyWheel
import app.profile.ui.UserSession
import com.dormeren.app.feat.referral.entity.BindLuckyWheelRequest
import com.dormeren.app.ui.home.MainActivity
import com.helper.base.network.HttpResult
import org.koin.android.ext.android.getKoinScope

/**
 * 绑定码抽奖
 */
suspend fun MainActivity.bindLuckyWheel(bindCode: String): Any? {
    val repository = getKoinScope().get(ReferralRepository::class, null, null) as ReferralRepository
    val request = BindLuckyWheelRequest(UserSession.userId.toString(), bindCode)
    // The cast throws ClassCastException if call yields anything other than an HttpResult.
    val result = repository.call { repository.bindLuckyWheel(request) } as HttpResult<*>
    return result.data
}
