/*
 * View model for notification and referral data. It reads and updates unread notifications through
 * the holder's call method, runs each as a Loader job, and submits referral codes through
 * InvitationRepository. refreshData and readNotification run in the background through
 * launchRequest. fetchNotifications and submitReferralCode suspend, so the caller must run them
 * inside a coroutine.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import app.message.LatestLoader
import app.message.NotificationServiceHolder
import app.message.TypeLoader
import app.network.api.UserApiRepository
import invitation.fetchByMessageType
import app.message.UnreadCountLoader
import invitation.InvitationRepository

import app.base.BaseViewModel

class NotificationViewModel(
    private val notificationRepository: NotificationServiceHolder,
    userRepository: UserApiRepository,
    private val userReferralRepository: InvitationRepository,
) : BaseViewModel() {

    /**
     * 未读通知的数量
     */
    val unreadCount = MutableLiveData(0)

    /**
     * 未读通知
     */
    val unreadNotifications = MutableLiveData(0)

    /**
     * 未处理的邀请数量
     */
    val pendingReferrals = MutableLiveData(0)

    /**
     * 未提交的奖励点
     */
    val rewardCount = MutableLiveData(0)

    val refreshEvent = MutableLiveData<Any>()

    /**
     * Only data is returned; status and message are dropped, so a failed call shows up to the
     * caller as null data.
     */
    suspend fun fetchNotifications() = notificationRepository.call(
        LatestLoader(notificationRepository)
    ).data

    /**
     * 刷新数据
     */
    fun refreshData() {
        // unreadCount changes only when data is present; on a failure or empty data it keeps its
        // last value, which starts at 0.
        launchRequest({ notificationRepository.call(UnreadCountLoader(notificationRepository)) }, {
            it.data?.let { unread -> unreadCount.value = unread.unreadNum }
        })
    }

    /**
     * 标记为【已读】
     */
    fun readNotification(notificationId: Int) {
        // Because the result goes to IgnoreResultHandler, a failed read mark reaches neither the
        // UI nor unreadCount.
        launchRequest({
            notificationRepository.call(
                TypeLoader(notificationRepository, notificationId)
            )
        }, IgnoreResultHandler)
    }

    /**
     * return 提交成功与否
     */
    suspend fun submitReferralCode(code: String): Boolean {
        val res = userReferralRepository.call {
            userReferralRepository.fetchByMessageType(code)
        }
        // On failure the server message goes to showError before false is returned, so callers
        // need not show the error again.
        if (!res.resultOk()) {
            showError(res.message)
        }
        return res.resultOk()
    }
}
