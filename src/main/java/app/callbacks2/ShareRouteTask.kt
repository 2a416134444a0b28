/*
 * Routes an opened share link to the matching screen by its share type, after an optional wait.
 * Simple types start an activity from the main activity, while dialogs, web views and some pages
 * use whichever activity is current. Live rooms, community feeds and friend invites hand off to
 * further tasks launched in the main activity's lifecycle scope, so those stop if that activity is
 * destroyed. Invitations are only logged, and unknown types do nothing.
 */
package app.callbacks2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.feat.challenge.ChallengeActivity
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.feat.syriTor.SyriTorActivity
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.ui.healer.BecomeHealerActivity
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.v2.TarotActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.predictions.chart.NatalChartActivity
import com.dormeren.app.ui.predictions.horoscope.HoroscopeActivity
import com.dormeren.app.utils.share.BranchShareEntity
import com.dormeren.app.ui.post.PostDetailActivity
import app.giftcard.ui.CallbackDispatcher
import app.giftcard.ui.GiftCardDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.LiveBroadcastViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.media2.Navigator
import app.swipe.createGroupSessionIntent
import app.profile.ui.UserSession
import app.share.ShareTypeSessionSchedule
import app.share.ProfileShareType
import app.share.ShareTypeChallenge
import app.share.ShareTypeChallengeMedal
import app.share.ShareTypeCheckIn
import app.share.ShareTypeSyriTor
import app.share.ShareTypeFeedDetail
import app.share.ShareTypeFriendInvite
import app.share.ShareTypeGiftCard
import app.share.ShareTypeHealer
import app.share.ShareTypeInvite
import app.share.ShareTypeInviteAlt
import app.share.ShareTypeLiveRoom
import app.share.ShareTypeLuckyWheel
import app.share.ShareTypeCommunityFeed
import app.share.ShareTypeWebPage
import app.share.ShareTypeSharePage
import app.share.ShareTypePostDetail
import app.share.ShareTypeWallet
import app.dispatch.showInfoToast

/**
 * Routes a Branch share link to its screen, waiting [delayMs] first when that is over 100 ms.
 */
class ShareRouteTask(
    private val delayMs: Long,
    private val activity: MainActivity,
    private val entity: BranchShareEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A delay of 100 ms or less is skipped, while 500 waits half a second; cancelling the
        // calling scope during the wait cancels the routing.
        if (delayMs > 100) kotlinx.coroutines.delay(delayMs)

        // target prefers the activity held by App when it is an AppCompatActivity and falls back
        // to the main activity; act is always the main activity.
        val target = App.currentActivityRef?.get() as? AppCompatActivity ?: activity
        val act = activity

        when (entity.shareType) {
            ShareTypeGiftCard -> {
                // A gift card shared by the current user is refused with a toast instead of a
                // dialog.
                if (entity.userId != UserSession.userGuid) {
                    val id = entity.branchInnerTitle
                    // Without an inner title there is no card id, so nothing opens.
                    if (id != null) {
                        GiftCardDialog(target, id, CallbackDispatcher(target, entity, 20)).show()
                    }
                } else {
                    showInfoToast(act.getString(R.string.can_not_exchange_self_gift_card))
                }
            }
            ShareTypeLiveRoom -> {
                act.lifecycleScope.launch { BranchShareHandler(act, entity)(this) }
            }
            ShareTypeCommunityFeed -> {
                if (entity.feedId.isNotEmpty()) {
                    // An empty feed id skips the lucky wheel lookup entirely.
                    act.lifecycleScope.launch(block = LuckyWheelShareTask(act, entity, entity.feedId))
                }
            }
            ShareTypeCheckIn -> {
                act.startActivity(Intent(act, CheckInAndTaskActivity::class.java))
            }
            ShareTypeWallet -> {
                act.startActivity(Intent(act, WalletActivity::class.java))
            }
            ShareTypeHealer -> {
                act.startActivity(Intent(act, BecomeHealerActivity::class.java))
            }
            ShareTypeLuckyWheel -> {
                act.startActivity(Intent(act, LuckyWheelActivity::class.java))
            }
            ShareTypeFeedDetail -> {
                // The view model comes from Koin for the main activity and is asked to enter the
                // live room with the feed id.
                act.getViewModel<LiveBroadcastViewModel>().goLiveRoom(entity.feedId)
            }
            ShareTypeSessionSchedule -> {
                act.startActivity(createGroupSessionIntent(act, entity.feedId))
            }
            ShareTypePostDetail -> {
                act.startActivity(PostDetailActivity.createPostDetailIntent(act, entity.feedId))
            }
            ProfileShareType -> {
                Navigator.openPublicProfile(act, entity.feedId, false)
            }
            ShareTypeInvite, ShareTypeInviteAlt -> {
                val inviterId = entity.userId
                // Invitations are logged with the inviter and open nothing.
                timber.log.Timber.d("invitation from=$inviterId")
            }
            ShareTypeSharePage -> {
                timber.log.Timber.i("redirectPage, page=${entity.sharePage}")
                // A page that is not an integer becomes null here and falls through to the checks
                // below.
                val sharePage = entity.sharePage?.toIntOrNull()
                // Page 6 opens before the lifecycle checks, so it works even when the main
                // activity is paused or in the background.
                if (sharePage != null && sharePage == 6) {
                    Navigator.openAlleria(target)
                    return
                }
                // Every other page needs the main activity resumed and in the foreground;
                // otherwise the link is dropped, not retried.
                if (act.lifecycle.currentState != Lifecycle.State.RESUMED) return
                if (!act.isForeground) return

                // Pages 2 and 3 both open tarot, 4, 7 and 8 switch main tabs, and any other value
                // does nothing.
                when (entity.sharePage) {
                    "1" -> act.startActivity(Intent(act, HoroscopeActivity::class.java))
                    "2", "3" -> act.startActivity(Intent(act, TarotActivity::class.java))
                    "4" -> act.selectTab(1, false)
                    "5" -> act.startActivity(Intent(act, NatalChartActivity::class.java))
                    "6" -> Navigator.openAlleria(target)
                    "7" -> act.selectTab(0, false)
                    "8" -> act.selectTab(3, false)
                }
            }
            ShareTypeWebPage -> {
                val feedId = entity.feedId
                if (feedId.isNotEmpty()) {
                    // For web page shares the feed id holds the address to open.
                    Navigator.openWebViewWithOptionalTitle(act, feedId)
                }
            }
            ShareTypeChallenge -> {
                act.startActivity(Intent(act, ChallengeActivity::class.java))
            }
            ShareTypeChallengeMedal -> {
                act.startActivity(Intent(act, ChallengeActivity::class.java).apply {
                    // The medal id travels to the challenge screen as the keyMedalId extra.
                    putExtra("keyMedalId", entity.feedId)
                })
            }
            ShareTypeFriendInvite -> {
                val branchId = entity.feedId
                val inviterId = entity.userId
                // Own invites and invites arriving while the main activity is in the background
                // are ignored.
                if (act.isForeground && inviterId != UserSession.userGuid) {
                    // The request runs with the feed id as branchId together with the sharer's
                    // user id.
                    act.lifecycleScope.launch(block = MainActivityRequestCoroutine(act, branchId, inviterId))
                }
            }
            ShareTypeSyriTor -> {
                act.startActivity(Intent(act, SyriTorActivity::class.java))
            }
            // Share types without a branch here open nothing.
            else -> Unit
        }
    }
}
