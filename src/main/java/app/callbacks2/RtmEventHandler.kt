/*
 * Dispatches incoming RTM messages on their op code and parses the optional JSON payload into a
 * typed event for MainActivity or shared helpers. Several codes only refetch the schedule. For
 * codes that carry a payload, a null parse result drops the message without any effect. Suspending
 * work is launched in the activity's lifecycleScope, so it is cancelled once the activity is
 * destroyed. Op codes not listed match no branch and are ignored.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import app.billing2.PurchaseRefresher
import app.format.parseJson
import app.im.PageLiveData
import app.input.HorizontalPager
import app.profile.ui.UserSession
import app.rtm.RtmMessageListener
import com.dormeren.app.feat.agora.entity.ExpertRequestApprovedMsg
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.feat.billing.entity.WalletUpdate
import com.dormeren.app.feat.coupon.NewCouponEvent
import com.dormeren.app.feat.user.entity.BlockedEvent
import com.dormeren.app.feat.user.entity.IMPermission
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.payment.entity.AssetsUpdatedEvent
import com.dormeren.app.ui.payment.entity.CreditsChangedEvent
import com.dormeren.app.ui.payment.entity.RechargeCreditResult
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RtmEventHandler(
    private val activity: MainActivity
) : RtmMessageListener {
    override fun onRtmMessage(
        msg: RtmMsg<*>,
        data: String?
    ) {
        when (msg.op) {
            10080 ->
                activity.fetchSchedule(false)

            10081,
            10082 -> {
                PurchaseRefresher.refresh(activity.inviteRepository)
                activity.fetchSchedule(false)
            }

            10083,
            10084 ->
                activity.fetchSchedule(false)

            10050 -> data.parseJson<RechargeCreditResult?>()
                ?.handleRechargeEvent()

            10060 -> data.parseJson<CreditsChangedEvent?>()
                ?.let {
                    val creditsChangedEvent = it
                    // The handler object is cast to a suspend function with a CoroutineScope
                    // receiver and invoked with the launched coroutine as receiver. The same
                    // pattern is used for the assets, coupon and block handlers below.
                    activity.lifecycleScope.launch {
                        (CreditsChangedHandler(creditsChangedEvent, activity, null) as suspend CoroutineScope.() -> Unit)
                            .invoke(this)
                    }
                }


            10061 -> data.parseJson<AssetsUpdatedEvent?>()
                ?.let {
                    val assetsUpdatedEvent = it
                    activity.lifecycleScope.launch {
                        (AssetsUpdatedHandler(assetsUpdatedEvent, activity, null) as suspend CoroutineScope.() -> Unit)
                            .invoke(this)
                    }
                }


            10051 -> data.parseJson<WalletUpdate?>()
                ?.let {
                    // Unlike the other event codes, this update is applied directly on the thread
                    // that delivered the message, with no coroutine launched.
                    HorizontalPager.applyWalletUpdate(it)
                }

            12000 -> data.parseJson<NewCouponEvent?>()
                ?.let {
                    val newCouponEvent = it
                    activity.lifecycleScope.launch {
                        (NewCouponHandler(activity, newCouponEvent, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                    }
                }


            12005 ->
                activity.fetchSchedule(false)

            12015 ->
            {
                // Only the role flags present in the message overwrite the cached current user,
                // and absent flags keep their old values. When getCurrentUser returns null the
                // flags are dropped, but the schedule is still refetched afterwards.
                data.parseJson<ExpertRequestApprovedMsg?>()
                    ?.let { approvedMsg ->
                        val baseUserInfo: BaseUserInfo? = UserSession.getCurrentUser()
                        if (baseUserInfo != null) {
                            approvedMsg.asCreator?.let { baseUserInfo.asCreator = it.toInt() }
                            approvedMsg.asHealer?.let { baseUserInfo.asHealer = it.toInt() }
                        }
                    }
                activity.fetchSchedule(false)
            }

            13000 -> {
                val be = data.parseJson<BlockedEvent?>()
                // This return leaves onRtmMessage entirely, which is equivalent to skipping
                // because nothing runs after the when.
                if (be == null) return

                // Only a block by the current broadcast's host ends the live activity; blocks by
                // anyone else are ignored.
                if (activity.viewModel.currentBroadcast?.hostGuid == be.blockedByGuid) {
                    activity.lifecycleScope.launch {
                        (FinishLiveActivityJob(activity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                    }
                }
            }

            13010 ->
                data.parseJson<IMPermission?>()
                    ?.let {
                        PageLiveData.add(it)
                    }
        }
    }
}
