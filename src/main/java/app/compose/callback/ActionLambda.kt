/*
 * Bundles many small UI callbacks into one zero-argument function object: an integer case id plus
 * four untyped slots, arg0 to arg3. When invoked, it switches on the id, casts each slot to the
 * type that case expects, then either acts at once (clipboard copies, toasts, state flags,
 * dialogs) or launches a coroutine on a scope taken from a slot. The secondary constructors only
 * reorder their parameters into the slots, so callers must still fill each slot with what the
 * chosen case casts. A mismatch throws ClassCastException only when the callback runs, not when it
 * is built.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.callback

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.compose.material3.SheetState
import app.search.user.blockUserCoroutine
import app.booking.BookingActionHandler
import app.challenge.ui.ShareMedalAction
import ui.ChatViewModel
import app.chat3.PickCallbackSuspend
import com.dormeren.app.R
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.feat.billing.entity.VipProduct
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.feat.giftCard.entity.GiftCard
import com.dormeren.app.ui.healer.bookSessions.SelectAvailabilityTimeDialogFragment
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawTask
import com.dormeren.app.ui.notification.entity.Notification
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import com.dormeren.app.ui.reports.entity.UnLockedPrediction
import com.dormeren.app.ui.alleria.BuyAlleriaBottomDialog
import app.mirelia.AlleriaViewModel
import app.giftcard.ui.RedeemGiftCardEffect
import app.healer.handlers.SlotRefreshCoroutine
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.live.room.LiveRoomViewModel2
import app.chat.message.CollectiveMessage
import app.notification.NotificationListViewModel
import subscription.DismissRequestLambda
import app.order.viewmodel.OrderViewModel
import app.ui.player.HealerAudioViewModel
import app.dispatch.DownloadViewModel
import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import app.report.detail.pdfDownloadCoroutine
import app.profile.ui.UserSession
import app.alleria.ItemCheckCoroutine
import app.alleria.ShowBirthdayConfirmLambda
import app.format.ToastUtils
import app.data.repo.UserListViewModel
import app.dispatch.findAppCompatActivity
import app.dispatch.findAppCompatActivityOrNull
import app.dispatch.showInfoToast
import app.syritor.StateCheckEffect
import app.billing2.BillingViewModel

/**
 * Several small UI callbacks folded into one class; [caseId] picks the one that [invoke] runs.
 */
class ActionLambda(
    val caseId: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : Function0<Any?> {

    /**
     * Fixes the id to 21 and moves scope into arg0, context into arg1, chatViewModel into arg2 and
     * result into arg3, which is the order case 21 casts them in.
     */
    constructor(
        context: Context,
        result: MutableState<*>,
        scope: kotlinx.coroutines.CoroutineScope,
        chatViewModel: ChatViewModel,
    ) : this(21, scope, context, chatViewModel, result)

    /**
     * Lets the caller pass the MutableState first and the id last, while the state still lands in
     * arg3.
     */
    constructor(
        arg3: MutableState<*>,
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        caseId: Int,
    ) : this(caseId, arg0, arg1, arg2, arg3)

    /**
     * Same as the previous constructor, but the MutableState comes second; it still lands in arg3.
     */
    constructor(
        arg0: Any?,
        arg3: MutableState<*>,
        arg1: Any?,
        arg2: Any?,
        caseId: Int,
    ) : this(caseId, arg0, arg1, arg2, arg3)

    /**
     * Fixes the id to 15 and swaps the two states: birthTime goes to arg2 and birthDateTime to
     * arg3. Case 15 therefore reads birthTime as hourMinute and birthDateTime as yearMonthDay.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        birthDateTime: MutableState<*>,
        birthTime: MutableState<*>,
    ) : this(15, scope, context, birthTime, birthDateTime)

    /**
     * Any id that no branch matches, such as 1 or 23, runs the else branch, which casts arg0 as a
     * CoroutineScope. Every path that does not throw returns Unit.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val viewModel = arg1 as NotificationListViewModel
                val notification = arg2 as Notification
                val loadingState = arg3 as MutableState<Boolean>
                // The block's type is a suspend function of a CoroutineScope parameter. Kotlin
                // treats that as the same type as launch's receiver-style block, so the object can
                // be passed directly.
                val block = LoadingSuspendLambda(viewModel, notification, loadingState)
                scope.launch(block = block)
            }

            // case 1: lucky-draw task reset, LuckyDrawDelayedResetCoroutine exists nowhere; left out (can't compile; README)

            2 -> {
                val orderViewModel = arg0 as OrderViewModel
                val request = arg1 as CreateCourseRequest
                val orderDetails = arg2 as ReportOrderDetails
                val context = arg3 as Context

                // Only a progress of exactly -1f starts a download. Any other value, such as 0f or
                // 0.5f, opens the PDF for the order id.
                if (orderViewModel.progress == -1f) {
                    // A null attachedPdfUrl is passed on as an empty string.
                    orderViewModel.downloadPdf(request.attachedPdfUrl.orEmpty(), orderDetails.orderId)
                } else {
                    orderViewModel.openPdf(context, orderDetails.orderId)
                }
            }

            3 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val viewModel = arg1 as UserListViewModel
                val user = arg2 as SimpleUser
                val loadingState = arg3 as MutableState<Boolean>
                // The wrapping lambda makes blockUserCoroutine run inside the new coroutine
                // instead of at the call site.
                scope.launch(
                    block = { blockUserCoroutine(viewModel, user, loadingState) }
                )
            }

            4 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val pagerState = arg1 as app.lazy.scroll.PagerStateHolder
                val healingPriceViewModel = arg2 as HealingPriceViewModel
                val healerViewModel = arg3 as HealerViewModel

                // SlotRefreshCoroutine is both built and invoked inside the launched block, so
                // both steps happen on the coroutine.
                scope.launch(
                    block = { SlotRefreshCoroutine(
                        pagerState,
                        healingPriceViewModel,
                        healerViewModel,
                    )() }
                )
            }

            5 -> {
                val scope = arg0 as CoroutineScope
                // The cast does not check the lambda's parameter and return types, so a lambda of
                // the wrong shape fails only when it is called.
                val healerSelectSuspend = arg1 as suspend (Int) -> Boolean
                val onDismissRequest = arg2 as () -> Unit
                val votesNum = arg3 as MutableIntState

                scope.launch(
                    block = StateCheckEffect(healerSelectSuspend, onDismissRequest, votesNum)
                )
            }

            6 -> {
                val context = arg0 as Context
                val isHealer = arg1 as MutableState<Boolean>
                val applyHealer = arg2 as MutableState<Boolean>
                val isCreator = arg3 as MutableState<Boolean>

                // The creator check comes first, so when both flags are true only the creator
                // toast appears. applyHealer is set only when neither flag is true.
                when {
                    isCreator.value -> {
                        context.getString(R.string.you_are_already_an_creator).showInfoToast()
                    }

                    isHealer.value -> {
                        context.getString(R.string.you_are_already_an_expert).showInfoToast()
                    }

                    else -> {
                        applyHealer.value = true
                    }
                }
            }

            // case 7: availability time dialog, its setter (viewModelFactory, DelegateSetterLambda kind 16) exists nowhere; left out (can't compile; README)

            // case 8: start subscription, BillingActionLambda exists nowhere; left out (can't compile; README)

            9 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val orderListLoader = arg1 as DownloadViewModel
                val context = arg2 as Context
                val prediction = arg3 as UnLockedPrediction

                // pdfDownloadCoroutine is called right away to build the block; only the block it
                // returns runs inside the coroutine.
                scope.launch(
                    block = orderListLoader.pdfDownloadCoroutine(
                        context,
                        prediction
                    )
                )
            }

            10 -> {
                val clipboardManager = arg0 as ClipboardManager
                val itemContent = arg1 as AIChatItem
                val context = arg2 as Context
                val onDismissRequest = arg3 as Function0<Any?>

                // The text is copied before the toast and the dismiss call, so the sheet closes
                // only after the clipboard holds the content.
                clipboardManager.setText(AnnotatedString(itemContent.content))
                ToastUtils.showSuccessToast(context.getString(R.string.im_msg_copy_success))
                onDismissRequest()
            }

            // kind 11: zoomimage SubsamplingState tile-decoder logging internals, left out (can't compile; README)

            // kind 12: zoomimage TileManager logging internals, left out (can't compile; README)

            13 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val giftCard = arg1 as GiftCard
                val context = arg2 as Context
                val onDismissRequest = arg3 as DismissRequestLambda

                // The effect object itself is the launched block, carrying the gift card, the
                // context and the dismiss callback into the coroutine.
                scope.launch(
                    block = RedeemGiftCardEffect(
                        giftCard,
                        context,
                        onDismissRequest,
                    )
                )
            }

            // case 14: audio slider seek, AudioActionLambda exists nowhere; left out (can't compile; README)

            15 -> {
                val scope = arg0 as CoroutineScope
                val context = arg1 as Context
                val hourMinute = arg2 as MutableState<Any?>
                val yearMonthDay = arg3 as MutableState<Any?>

                // yearMonthDay comes before hourMinute in this argument list, the reverse of their
                // slot order. The fourth argument is passed as null.
                scope.launch(
                    block = ShowBirthdayConfirmLambda(
                        context,
                        yearMonthDay,
                        hourMinute, null,
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            // case 16: redeem-code unlock sheet, LoadThenInvokeCoroutine and UnlockedByRedeemCodeListener exist nowhere; left out (can't compile; README)

            17 -> {
                val onBackPressed = arg0 as BookingActionHandler
                val context = arg1 as Context
                val viewModel = arg2 as AlleriaViewModel
                val showUnlock = arg3 as MutableState<Boolean>

                // A null free count counts as 0. For example, a count of 2 calls
                // onBackPressed(true) and shows no dialog, while 0 takes the purchase-dialog path.
                if ((UserSession.freeAlleriaLiveData.value ?: 0) > 0) {
                    onBackPressed(true)
                } else {
                    // If the context does not lead to an activity, nothing is shown, but
                    // showUnlock is still cleared below.
                    context.findAppCompatActivityOrNull()?.let { act ->
                        val fm = act.supportFragmentManager
                        // FragmentManager throws IllegalStateException when a fragment is shown
                        // after the state is saved, so the dialog is skipped in that case.
                        if (!fm.isStateSaved) {
                            val tag = BuyAlleriaBottomDialog::class.java.simpleName
                            // Only show the dialog when it is not already attached
                            if (fm.findFragmentByTag(tag) == null) {
                                BuyAlleriaBottomDialog().apply {
                                    arguments = Bundle()
                                    // purchaseRequest is set before showNow, so the dialog already
                                    // holds the callback when it attaches.
                                    purchaseRequest = ItemCheckCoroutine(
                                        viewModel,
                                        onBackPressed
                                    )
                                }.showNow(fm, tag)
                            }
                        }
                    }
                }
                // This runs on every branch, whether or not a dialog was shown.
                showUnlock.value = false
            }

            18 -> {
                val message = arg0 as CollectiveMessage
                val clipboardManager = arg1 as ClipboardManager
                val context = arg2 as Context
                val onDismissRequest = arg3 as Function0<Any?>

                // 101 carries a text element, 114 a quote element
                val content: String? = when (message.contentType) {
                    101 -> message.textElem?.content
                    114 -> message.quoteElem?.text
                    else -> null
                }

                // Both branches dismiss, but only non-null content is copied and toasted. For
                // example, contentType 102 gives null and just dismisses, while an empty text
                // element is still copied.
                if (content == null) {
                    onDismissRequest()
                } else {
                    clipboardManager.setText(AnnotatedString(content))
                    ToastUtils.showSuccessToast(context.getString(R.string.im_msg_copy_success))
                    onDismissRequest()
                }
            }

            19 -> {
                val clipboardManager = arg0 as ClipboardManager
                val item = arg1 as String
                val context = arg2 as Context
                val onDismissRequest = arg3 as Function0<Any?>

                clipboardManager.setText(AnnotatedString(item))
                ToastUtils.showSuccessToast(context.getString(R.string.im_msg_copy_success))
                onDismissRequest()
            }

            20 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                // The delete callback is cast to a one-argument function and handed on unchanged,
                // together with the message.
                val onDeleteRequest = arg1 as Function1<Any?, Any?>
                val message = arg2 as CollectiveMessage
                val onDismissRequest = arg3 as Function0<Any?>
                // The fourth constructor argument is passed as null, and the object is cast to
                // launch's block type.
                scope.launch(
                    block = PickCallbackSuspend(
                        onDeleteRequest,
                        message,
                        onDismissRequest, null,
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            21 -> {
                val scope = arg0 as CoroutineScope
                val context = arg1 as Context
                val chatViewModel = arg2 as ChatViewModel
                val result = arg3 as MutableState<Uri?>

                // The scope and the Uri state are passed through, so the view model decides when
                // and where the result is written.
                chatViewModel.pickImage(context, result, scope)
            }

            22 -> {
                val viewModel = arg0 as ChatViewModel
                val message = arg1 as Message
                val onNewMsgSent = arg2 as Function0<Any?>
                val input = arg3 as MutableState<String>

                // The callback fires only when sendTextMessage returns true. The input is cleared
                // either way; a false result still empties the field.
                if (viewModel.sendTextMessage(input.value, message)) {
                    onNewMsgSent()
                }
                input.value = ""
            }

            else -> {
                // This branch also catches every id without its own branch, so those callbacks
                // need this slot layout.
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val context = arg1 as Context
                val badge = arg2 as ChallengeTypeDetails
                val isShowDialog = arg3 as MutableState<Boolean>

                // The dialog flag is set before launching, so it is raised even if the sharing
                // coroutine never runs.
                isShowDialog.value = true

                scope.launch { ShareMedalAction(context, badge).run() }
            }
        }
        return Unit
    }
}
