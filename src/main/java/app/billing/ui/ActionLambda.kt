/*
 * Runs one of many small actions chosen by kind, casting owner to the type that kind expects, so a
 * single class can serve as the callback for dialogs, fragments and view models. A mismatched
 * owner and kind throws ClassCastException when invoke runs, not at construction. Most branches
 * act for effect and return Unit. Others build and return an object the caller must use or start,
 * such as an Animation, a menu dialog, a popup window, a Paint, a Boolean or an Int. Several
 * branches only forward to another callable, so these objects can nest.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.billing.ui

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import android.graphics.Paint
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.feat.goods.entity.Goods
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.live.SummaryOfEndedLiveFragment
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import com.dormeren.app.ui.payment.unlockFeature.Gift30daysVipDialog
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.create.CreatePostAlbumFragment
import app.compose.callback.ActionLambda as ComposeActionLambda
import app.ui.callbacks.ResultDialog
import app.ui.dialog.MenuBottomSheetDialog
import app.ui.dialog.MenuItem
import app.notification.NotificationViewModel
import app.booking.BookingActionHandler
import app.order.LoadingMoreContinuation
import app.order.OrderListViewModel
import app.post.callbacks.PostCommentsDialogHandler
import app.ui.album.CreatePostAlbumDismissListener
import app.ui.album.CreatePostAlbumFolderObserver
import app.ui.album.FolderPopupWindow
import aichat.AiChatViewModel
import app.giftcard.ui.GiftCardDialog
import app.giftcard.ui.CallbackDispatcher
import widget.RoundedGroupDecoration
import app.ui.player.PlayerEventListener
import app.ui.player.HealerAudioViewModel
import app.mirelia.AlleriaViewModel
import ui.ChatViewModel
import healersession.HealerSession
import app.report.ReportIssuesViewModel
import io.openim.android.sdk.OpenIMClient
import kotlinx.coroutines.launch

class ActionLambda(private val owner: Any, private val kind: Int) : () -> Any {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // The when is the return value, so every branch must end in an expression; side-effect
        // branches end in Unit to satisfy Any.
        return when (kind) {
            0 -> {
                (owner as Gift30daysVipDialog).dismiss()
                Unit
            }
            // Kinds 1 and 27 forward to another ActionLambda and ignore its result, so the inner
            // kind decides the real action.
            1 -> {
                (owner as ActionLambda).invoke()
                Unit
            }
            2 -> {
                (owner as UnlockFeatureDialog).dismiss()
                Unit
            }
            3 -> {
                val viewModel = owner as OrderListViewModel
                // Starts a page load only when none is running; the coroutine lives in
                // viewModelScope, so it is cancelled if the view model is cleared.
                if (!viewModel.loadingMore.value) {
                    viewModel.viewModelScope.launch { LoadingMoreContinuation(viewModel).run() }
                }
                Unit
            }
            4 -> {
                (owner as ComposeActionLambda).invoke()
                Unit
            }
            // kind 5: zoomimage ZoomableState transform logging internals, left out (can't compile; README)
            // kinds 6 and 7 (AiChatStreamCoroutine, UiActionLambda: declared nowhere) left out (can't compile; README)
            8 -> {
                val fragment = owner as LoginPhoneFragment
                val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.shake_privacy)
                // With 50 ms per run, repeatCount 10 and REVERSE, the shake plays 11 runs in
                // alternating direction, about 550 ms in total; the animation is returned
                // unstarted for the caller to attach.
                anim.duration = 50L
                anim.repeatCount = 10
                anim.repeatMode = Animation.REVERSE
                anim
            }
            9 -> {
                val dialog = owner as PostCommentsDialog
                // Builds, but does not show, a one-item menu whose delete entry is tinted red;
                // selections go to a PostCommentsDialogHandler bound to this dialog.
                MenuBottomSheetDialog(
                    dialog.requireActivity(),
                    listOf(
                        MenuItem(R.string.delete, dialog.getString(R.string.delete), R.color.c_red_dark)
                    ),
                    PostCommentsDialogHandler(dialog, 2)
                )
            }
            // kind 10: zoomimage image-key internals, left out (can't compile; README)
            11 -> {
                val fragment = owner as CreatePostAlbumFragment
                // The dismiss listener is set before the window is returned, so the caller only
                // has to show it.
                FolderPopupWindow(fragment.requireContext(), CreatePostAlbumFolderObserver(fragment, 1)).apply {
                    setOnDismissListener(CreatePostAlbumDismissListener(fragment))
                }
            }
            // kind 12: zoomimage EXIF orientation reader internals, left out (can't compile; README)
            13 -> {
                (owner as GiftCardDialog).dismiss()
                Unit
            }
            14 -> {
                (owner as CallbackDispatcher).invoke(true)
                Unit
            }
            15 -> {
                val decoration = owner as RoundedGroupDecoration
                // The colour is copied when this runs; later changes to decoration.color do not
                // reach this Paint.
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = decoration.color }
            }
            16 -> {
                (owner as ProfileDialogFragment).dismiss()
                Unit
            }
            17 -> {
                (owner as SummaryOfEndedLiveFragment).requireActivity().finish()
                Unit
            }
            // kind 18: zoomimage layout-size internals (packed sizes), left out (can't compile; README)
            19 -> {
                val session = owner as HealerSession
                // True only when entries is non-empty and an edit request is pending; an empty
                // list short-circuits, so editRequest is not read.
                session.entries.size > 0 && session.editRequest.value != null
            }
            // Returns the media count boxed as Any, so callers must cast it back to Int.
            20 -> {
                (owner as Goods).mediaSource.size
            }
            // kind 21 (AlleriaViewModel._markedGoneFeed: declared nowhere) left out (can't compile; README)
            22 -> {
                (owner as BookingActionHandler).invoke(false)
                Unit
            }
            23 -> {
                PlayerEventListener(owner as HealerAudioViewModel)
            }
            24 -> {
                (owner as ComposeActionLambda).invoke()
                Unit
            }
            25 -> {
                val viewModel = owner as ChatViewModel
                // A null player skips the stop, and so does a player that does not offer
                // COMMAND_STOP; the conversation is marked read in either case.
                viewModel.player?.let {
                    if (it.isCommandAvailable(Player.COMMAND_STOP)) it.stop()
                }
                OpenIMClient.getInstance().messageManager.markConversationMessageAsRead(
                    viewModel.conversationId, null
                )
                Unit
            }
            26 -> {
                val dialog = owner as ResultDialog
                val hostActivity = dialog.ownerContext
                // Prefers the main activity's store so the NotificationViewModel shared with it is
                // reused; a null or cleared weak reference goes straight to the fallback below.
                val mainActivity = App.mainActivityRef?.get()
                if (mainActivity != null) {
                    val viewModelStore = mainActivity.viewModelStore
                    val model = resolveViewModel(
                        NotificationViewModel::class, viewModelStore, null,
                        mainActivity.defaultViewModelCreationExtras, null, mainActivity.getKoinScope()
                    )
                    if (model != null) {
                        (model as NotificationViewModel).readNotification(
                            (dialog.data as ScheduleNotification).scheduleType
                        )
                        dialog.dismiss()
                        // Returning here keeps the fallback from reading the notification a second
                        // time.
                        return Unit
                    }
                }
                // Fall back to the dialog's own activity when the main activity is unavailable
                val viewModelStore = hostActivity.viewModelStore
                val model = resolveViewModel(
                    NotificationViewModel::class, viewModelStore, null,
                    hostActivity.defaultViewModelCreationExtras, null, hostActivity.getKoinScope()
                )
                (model as NotificationViewModel).readNotification(
                    (dialog.data as ScheduleNotification).scheduleType
                )
                // Both paths require dialog.data to be a ScheduleNotification, and each dismisses
                // only after readNotification returns.
                dialog.dismiss()
                Unit
            }
            27 -> {
                (owner as ActionLambda).invoke()
                Unit
            }
            // The cast checks only that owner is a Function0; the Unit return type is erased and
            // not verified.
            28 -> {
                (owner as () -> Unit).invoke()
                Unit
            }
            else -> {
                // Every kind not matched above, including negative values, lands here and requires
                // a ReportIssuesViewModel; the unread count then loads asynchronously in its
                // scope.
                val viewModel = owner as ReportIssuesViewModel
                viewModel.viewModelScope.launch { viewModel.loadUnreadCount() }
                Unit
            }
        }
    }
}
