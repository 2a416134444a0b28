@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.callback

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import audio.AudioActionLambda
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
import imagepicker.PickAllImage
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.live.room.LiveRoomViewModel2
import app.luckydraw.DelegateSetterLambda
import app.luckydraw.LuckyDrawDelayedResetCoroutine
import app.chat.message.CollectiveMessage
import app.notification.NotificationListViewModel
import app.order.viewmodel.OrderViewModel
import picker.ImageSelectedLambda
import app.ui.player.HealerAudioViewModel
import app.order.OrderListLoader
import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import app.report.detail.pdfDownloadCoroutine
import app.profile.ui.UserSession
import subscription.BillingActionLambda
import subscription.DismissRequestLambda
import app.alleria.ItemCheckCoroutine
import app.alleria.LoadThenInvokeCoroutine
import app.alleria.ShowBirthdayConfirmLambda
import alleria.UnlockedByRedeemCodeListener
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
     * Packs the chat image-picker callback as case 21 with the scope first, so invoke reads arg0
     * as the scope and arg3 as the result state.
     */
    constructor(
        context: Context,
        result: MutableState<*>,
        scope: kotlinx.coroutines.CoroutineScope,
        chatViewModel: ChatViewModel,
    ) : this(21, scope, context, chatViewModel, result)

    /**
     * Same slot order as the primary constructor, only with the state passed first; the caller
     * still picks the case.
     */
    constructor(
        arg3: MutableState<*>,
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        caseId: Int,
    ) : this(caseId, arg0, arg1, arg2, arg3)

    /**
     * Here the state goes second in the parameter list but is still stored as arg3, which each
     * case reads as its MutableState.
     */
    constructor(
        arg0: Any?,
        arg3: MutableState<*>,
        arg1: Any?,
        arg2: Any?,
        caseId: Int,
    ) : this(caseId, arg0, arg1, arg2, arg3)

    /**
     * Builds case 15; note the swap, birthTime lands in arg2 (read as hourMinute) and
     * birthDateTime in arg3 (read as yearMonthDay).
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        birthDateTime: MutableState<*>,
        birthTime: MutableState<*>,
    ) : this(15, scope, context, birthTime, birthDateTime)

    /**
     * Every case casts its four args to fixed types, so a caller that packs them in another order
     * fails with ClassCastException at click time, not at construction.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val viewModel = arg1 as NotificationListViewModel
                val notification = arg2 as Notification
                val loadingState = arg3 as MutableState<Boolean>
                val block = LoadingSuspendLambda(viewModel, notification, loadingState)
                scope.launch(block = block)
            }

            1 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val context = arg1 as Context
                val viewModel = arg2 as LiveRoomViewModel2
                val task = arg3 as LuckyDrawTask
                val block = LuckyDrawDelayedResetCoroutine(context, viewModel, task)
                scope.launch(block = block)
            }

            2 -> {
                val orderViewModel = arg0 as OrderViewModel
                val request = arg1 as CreateCourseRequest
                val orderDetails = arg2 as ReportOrderDetails
                val context = arg3 as Context

                // A progress of -1 means no download has started, so the first tap downloads and
                // any later tap, even mid-download, opens the file by order id.
                if (orderViewModel.progress == -1f) {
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
                scope.launch(
                    block = { blockUserCoroutine(viewModel, user, loadingState) }
                )
            }

            4 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val pagerState = arg1 as app.lazy.scroll.PagerStateHolder
                val healingPriceViewModel = arg2 as HealingPriceViewModel
                val healerViewModel = arg3 as HealerViewModel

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

                // Creator is checked before expert, so a user who is both sees only the creator
                // message; only a user who is neither gets the apply flag set.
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

            7 -> {
                val context = arg0 as Context
                val healerId = arg1 as String
                val scheduleTime = arg2 as MutableState<Any?>
                val selected = arg3 as MutableState<ServicePriceItem?>

                // With no price item selected, or one without an id, the tap does nothing.
                selected.value?.id?.let { id ->
                    val act = context.findAppCompatActivity()
                    val fm = act.supportFragmentManager
                    // Skipped while the fragment manager reports this flag, since showNow on a
                    // manager in that state would throw.
                    if (!fm.isStateSaved) {
                        val dialogTag = SelectAvailabilityTimeDialogFragment::class.java
                            .simpleName

                        // Only show the dialog when it is not already attached
                        if (fm.findFragmentByTag(dialogTag) == null) {
                            // showNow commits at once, so a second quick tap finds the tag and
                            // does not open a duplicate dialog.
                            SelectAvailabilityTimeDialogFragment().apply {
                                arguments = bundleOf(
                                    "k_guid" to healerId,
                                    "k_price_id" to id
                                )
                                // The dialog writes the chosen time back into scheduleTime through
                                // this setter.
                                viewModelFactory = DelegateSetterLambda(scheduleTime, 16)
                            }.showNow(fm, dialogTag)
                        }
                    }
                }
            }

            8 -> {
                val scope = arg0 as CoroutineScope
                val viewModel = arg1 as BillingViewModel
                val context = arg2 as Context
                val selectedProduct = arg3 as MutableState<VipProduct?>

                // The purchase starts only with a product selected, yet the log line below is
                // written on every tap.
                selectedProduct.value?.let { product ->
                    scope.launch(
                        block = BillingActionLambda(
                            viewModel,
                            context,
                            product
                        )
                    )
                }

                timber.log.Timber.i("start subscription")
            }

            9 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val orderListLoader = arg1 as OrderListLoader
                val context = arg2 as Context
                val prediction = arg3 as UnLockedPrediction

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

                scope.launch(
                    block = RedeemGiftCardEffect(
                        giftCard,
                        context,
                        onDismissRequest,
                    )
                )
            }

            14 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val viewModel = arg1 as HealerAudioViewModel
                val positionState = arg2 as MutableFloatState
                val isSliderPress = arg3 as MutableState<Boolean>

                scope.launch(
                    block = AudioActionLambda(
                        viewModel,
                        positionState,
                        isSliderPress
                    )
                )
            }

            15 -> {
                val scope = arg0 as CoroutineScope
                val context = arg1 as Context
                val hourMinute = arg2 as MutableState<Any?>
                val yearMonthDay = arg3 as MutableState<Any?>

                scope.launch(
                    block = ShowBirthdayConfirmLambda(
                        context,
                        yearMonthDay,
                        hourMinute, null,
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            16 -> {
                val scope = arg0 as CoroutineScope
                val sheetState = arg1 as SheetState
                val callback = arg2 as UnlockedByRedeemCodeListener
                val showUnlock = arg3 as MutableState<Boolean>

                scope.launch(
                    block = LoadThenInvokeCoroutine(
                        sheetState,
                        callback,
                        showUnlock
                    )
                )
            }

            17 -> {
                val onBackPressed = arg0 as BookingActionHandler
                val context = arg1 as Context
                val viewModel = arg2 as AlleriaViewModel
                val showUnlock = arg3 as MutableState<Boolean>

                // A null unlock count counts as zero, so the purchase dialog is shown.
                if ((UserSession.freeAlleriaLiveData.value ?: 0) > 0) {
                    onBackPressed(true)
                } else {
                    // Unlike case 7 this uses the nullable lookup, so a context with no activity
                    // skips the dialog quietly.
                    context.findAppCompatActivityOrNull()?.let { act ->
                        val fm = act.supportFragmentManager
                        if (!fm.isStateSaved) {
                            val tag = BuyAlleriaBottomDialog::class.java.simpleName
                            // Only show the dialog when it is not already attached
                            if (fm.findFragmentByTag(tag) == null) {
                                BuyAlleriaBottomDialog().apply {
                                    arguments = Bundle()
                                    unlockAction = ItemCheckCoroutine(
                                        viewModel,
                                        onBackPressed
                                    )
                                }.showNow(fm, tag)
                            }
                        }
                    }
                }
                // Runs on every path, so the unlock prompt closes whether the user had unlocks or
                // was sent to buy.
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

                // The menu is dismissed on both branches; the copy and toast happen only when
                // there is text.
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
                val onDeleteRequest = arg1 as Function1<Any?, Any?>
                val message = arg2 as CollectiveMessage
                val onDismissRequest = arg3 as Function0<Any?>
                scope.launch(
                    block = PickCallbackSuspend(
                        onDeleteRequest,
                        message,
                        onDismissRequest, null,
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            21 -> {
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val context = arg1 as Context
                val chatViewModel = arg2 as ChatViewModel
                val result = arg3 as MutableState<Any?>

                context.findAppCompatActivity().PickAllImage(
                    onSelected = ImageSelectedLambda(
                        result,
                        scope,
                        chatViewModel,
                        6
                    ),
                )
            }

            22 -> {
                val viewModel = arg0 as ChatViewModel
                val message = arg1 as Message
                val onNewMsgSent = arg2 as Function0<Any?>
                val input = arg3 as MutableState<String>

                // onNewMsgSent runs only when sending reports success, but the input is cleared
                // either way, so text that failed to send is still lost.
                if (viewModel.sendTextMessage(input.value, message)) {
                    onNewMsgSent()
                }
                input.value = ""
            }

            else -> {
                // Every caseId outside 0 to 22 lands here and shares a medal.
                val scope = arg0 as kotlinx.coroutines.CoroutineScope
                val context = arg1 as Context
                val badge = arg2 as ChallengeTypeDetails
                val isShowDialog = arg3 as MutableState<Boolean>

                // The dialog flag is raised before the share coroutine is launched, so it shows
                // while sharing is in progress.
                isShowDialog.value = true

                scope.launch { ShareMedalAction(context, badge).run() }
            }
        }
        return Unit
    }
}
