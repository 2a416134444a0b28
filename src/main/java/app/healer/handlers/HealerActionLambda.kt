/*
 * Packs six captured values and a case index into one zero-argument callback, and invoke runs the
 * action for that index. Most cases cast the captures back to concrete types and launch a task on
 * the captured coroutine scope, handing it the Compose states it works with. Case 4 opens a
 * booking dialog, case 5 opens a payment sheet or shows a toast, and case 2 returns a built value
 * instead of Unit. Slot meanings differ per case, so arguments must sit where the chosen case
 * casts them, or invoke throws ClassCastException.
 */
package app.healer.handlers

import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import billboard.UpdateBillboardTask
import bookconfirm.BookingConfirmAction
import booksession.BookSessionCallback
import app.booking.BookingActionHandler
import booksession.BookingDialogs
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.feat.goods.entity.Goods
import com.dormeren.app.ui.healer.entity.RecommendHealer
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.home.PaymentBottomDialog
import confirmdialog.ConfirmDialogContent
import dialogs.AppDialog
import dialogs.DismissCallback
import follow.FollowHealerTask
import app.healer.report.HealingPriceViewModel
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.live.network.LiveRoomRepository
import payment.PaymentDialogs
import pricing.PriceFormatter
import purchase.BuyGoodsTask
import purchase.PaySuccessHandler
import healersession.HealerSession
import alleria.PartnerBirthdayTask
import alleria.ShareAlleriaOrderTask
import app.mirelia.AlleriaViewModel
import app.data.repo.FriendshipViewModel
import app.dispatch.ActivityUtilsKt

/**
 * firstCapture to sixthCapture have no fixed meaning; each branch below gives them its own, and
 * any caseIndex outside 0 to 6 runs the last branch.
 */
class HealerActionLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val sixthCapture: Any?,
    val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Builds case 3 and reorders its arguments: followedState goes into the fourth slot and
     * loadingState into the fifth, which are the slots case 3 reads them from.
     */
    constructor(
        scope: c20.c_2,
        userViewModel: FriendshipViewModel,
        healer: RecommendHealer,
        loadingState: MutableState<*>,
        followedState: MutableState<*>,
        relationShipState: ParcelableSnapshotMutableIntState,
    ) : this(scope, userViewModel, healer, followedState, loadingState, relationShipState, 3)

    /**
     * Builds case 4: the selected service state lands in the first slot and the duration state in
     * the fifth. Case 4 therefore reads the ServiceConfig from the service state and the price
     * item from the duration state.
     */
    constructor(
        selectedServiceDurationState: MutableState<*>,
        selectedServiceState: MutableState<*>,
        context: Context,
        healerName: String,
        scope: CoroutineScope,
        doBookSession: BookingActionHandler,
    ) : this(selectedServiceState, context, healerName, scope, selectedServiceDurationState, doBookSession, 4)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val coroutineScope = firstCapture as c20.c_2
                val viewModel = secondCapture as HealingPriceViewModel
                val serviceItem = thirdCapture as ServicePriceItem
                val onDismissRequest = fourthCapture as Function0<*>
                val newPriceState = fifthCapture as MutableState<*>
                val disabledState = sixthCapture as ParcelableSnapshotMutableIntState
                // invoke returns once the launch is issued; the price update, and any change to
                // the new-price and disabled states, happens inside UpdateHealingPriceTask.
                coroutineScope.launch(
                    block = UpdateHealingPriceTask(
                        viewModel,
                        serviceItem,
                        onDismissRequest,
                        newPriceState,
                        disabledState,
                        null,
                    )
                )
                return Unit
            }

            1 -> {
                val coroutineScope = firstCapture as c20.c_2
                val liveRoomRepository = secondCapture as LiveRoomRepository
                val channelId = thirdCapture as String
                val onDismiss = fourthCapture as Function0<*>
                val loadingState = fifthCapture as MutableState<*>
                val billboardTextState = sixthCapture as MutableState<*>
                // Same pattern as case 0: the billboard update runs in the launched task, which is
                // handed the loading and text states.
                coroutineScope.launch(
                    block = UpdateBillboardTask(
                        liveRoomRepository,
                        channelId,
                        onDismiss,
                        loadingState,
                        billboardTextState,
                        null,
                    )
                )
                return Unit
            }

            2 -> {
                // Builds a message from the tile list size and the four IntRef counters as they
                // stand when invoke runs; later changes to the counters are not reflected in it.
                val builder = StringBuilder("SubsamplingState. drawTiles. tiles=")
                    .append((firstCapture as List<*>).size).append(", insideLoadCount=")
                    .append((secondCapture as Ref.IntRef).element).append(", outsideLoadCount=")
                    .append((thirdCapture as Ref.IntRef).element).append(", realDrawCount=")
                    .append((fourthCapture as Ref.IntRef).element).append(", backgroundCount=")
                    .append((fifthCapture as Ref.IntRef).element).append(". '")
                // The safe call passes null on when there is no image source, instead of throwing.
                val imageSource = (sixthCapture as jo.b_2).j0.g.o
                return c1.j1_2.k(builder, imageSource?.a(), '\'')
            }

            3 -> {
                val coroutineScope = firstCapture as c20.c_2
                val viewModel = secondCapture as FriendshipViewModel
                val healer = thirdCapture as RecommendHealer
                val loadingState = fifthCapture as MutableState<*>
                val followedState = fourthCapture as MutableState<*>
                val relationShipState = sixthCapture as ParcelableSnapshotMutableIntState
                // invoke itself changes no state here; the loading, followed and relationship
                // states go to FollowHealerTask.
                coroutineScope.launch(
                    block = FollowHealerTask(
                        viewModel,
                        healer,
                        loadingState,
                        followedState,
                        relationShipState,
                        null,
                    )
                )
                return Unit
            }

            4 -> {
                val serviceItemState = fifthCapture as MutableState<*>
                val serviceConfigState = firstCapture as MutableState<*>
                val context = secondCapture as Context
                val healerName = thirdCapture as String
                val coroutineScope = fourthCapture as CoroutineScope
                val doBookSession = sixthCapture as BookingActionHandler
                // Nothing happens unless both a price item and a service config are selected; if
                // either is null, invoke just returns Unit.
                val priceItem = serviceItemState.value as ServicePriceItem?
                if (priceItem != null) {
                    val config = serviceConfigState.value as ServiceConfig?
                    if (config != null) {
                        val activity = ActivityUtilsKt.findAppCompatActivity(context)
                        // Service type 28 gets its own confirmation dialog built here; every other
                        // type goes to BookingDialogs.showBookingDialog, with a
                        // BookSessionCallback wrapping the same scope and handler.
                        if (config.serviceTypeId == 28) {
                            val dialogActivity = ActivityUtilsKt.findAppCompatActivity(context)
                            val serviceName = config.name
                            val confirmListener = BookingConfirmAction(
                                activity,
                                healerName,
                                config,
                                priceItem,
                                coroutineScope,
                                doBookSession,
                                1,
                            )
                            // The ComposeView lives in the dialog's own window, so it is given the
                            // activity as its lifecycle owner before content is set, letting
                            // composition find one there.
                            val dialog: Dialog = AppDialog(dialogActivity)
                            val view = ComposeView(dialogActivity)
                            view.setViewCompositionStrategy(r3.l2_2.a)
                            view.setViewTreeLifecycleOwner(dialogActivity)
                            a.a_2.U(view, dialogActivity)
                            val content = ConfirmDialogContent(confirmListener, dialog, serviceName, 4)
                            view.setContent(n2.a_2(-33293848, content, true))
                            dialog.setContentView(view)
                            // Tapping outside closes the dialog.
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.show()
                        } else {
                            BookingDialogs.showBookingDialog(
                                activity,
                                healerName,
                                config,
                                priceItem,
                                BookSessionCallback(coroutineScope, doBookSession, null),
                            )
                        }
                    }
                }
                return Unit
            }

            5 -> {
                val context = secondCapture as Context
                val product = thirdCapture as Goods
                val buyButtonEnableState = fourthCapture as State<*>
                val coroutineScope = fifthCapture as CoroutineScope
                val onDismissRequest = sixthCapture as DismissCallback
                // The cast assumes the state holds a non-null Boolean.
                val isEnabled = buyButtonEnableState.value as Boolean
                val sessionData = firstCapture as HealerSession
                val buyCount = sessionData.buyCount
                if (isEnabled) {
                    // BigDecimal is built from strings so the decimal digits stay exact. For
                    // example, sell price 19.9, count 3 and delivery fee 5 give 19.9 × 3 + 5 =
                    // 64.7, which is then normalized and formatted for display.
                    val totalPrice = BigDecimal(product.sellPrice().toString())
                        .multiply(BigDecimal(buyCount.intValue.toString()))
                        .add(BigDecimal(product.deliveryFee.toString()))
                    val amount = PriceFormatter.format(PriceFormatter.normalize(totalPrice.toString()))
                    val mainActivity: FragmentActivity = ActivityUtilsKt.findAppCompatActivity(context)
                    val productName = product.name
                    product.name
                    val onPurchased = BuyGoodsTask(coroutineScope, sessionData, onDismissRequest, null)
                    val fragmentManager = mainActivity.supportFragmentManager
                    // showNow commits a fragment transaction immediately, which throws once the
                    // activity state is saved; in that case no sheet is shown.
                    if (!fragmentManager.isStateSaved) {
                        // The tag lookup keeps a second payment sheet from opening over one
                        // already shown; an existing sheet is left as it is, and no new callback
                        // is attached to it.
                        val paymentDialog = fragmentManager.findFragmentByTag("PaymentBottomDialog")
                        if (paymentDialog != null) {
                            paymentDialog as? PaymentBottomDialog
                        } else {
                            val paymentDialogTag = PaymentDialogs.newInstance(
                                1,
                                32,
                                productName,
                                null,
                                amount,
                                false,
                            )
                            // The sheet's pay callback wraps BuyGoodsTask, which carries the
                            // scope, the session and the dismiss callback.
                            paymentDialogTag.payCallback = PaySuccessHandler(onPurchased, null)
                            paymentDialogTag.showNow(fragmentManager, "PaymentBottomDialog")
                        }
                    }
                    return Unit
                }
                // The address is checked before the count, so with neither set only the address
                // toast shows. If both pass while buying is disabled, nothing is shown.
                if (sessionData.address.value as EditAddressRequest? == null) {
                    val addressRequired = context.getString(R.string.should_select_address)
                    ActivityUtilsKt.showInfoToast(addressRequired)
                } else if (buyCount.intValue < 1) {
                    val soldOut = context.getString(R.string.sold_out)
                    ActivityUtilsKt.showInfoToast(soldOut)
                }
                return Unit
            }

            6 -> {
                val focusManager = firstCapture as FocusManager
                val coroutineScope = thirdCapture as CoroutineScope
                val context = fourthCapture as Context
                val birthDateTimeState = fifthCapture as MutableState<*>
                val birthDayState = sixthCapture as MutableState<*>
                // Focus is cleared and the keyboard hidden before the birthday task starts; a null
                // keyboard controller just skips the hide.
                focusManager.clearFocus()
                val keyboardController = secondCapture as SoftwareKeyboardController?
                if (keyboardController != null) {
                    keyboardController.hide()
                }
                coroutineScope.launch(
                    block = PartnerBirthdayTask(
                        context,
                        birthDateTimeState,
                        birthDayState,
                        null,
                    )
                )
                return Unit
            }

            else -> {
                // Every caseIndex not matched above, including negative values, lands here and
                // reads the captures as the order-sharing set.
                val coroutineScope = firstCapture as CoroutineScope
                val context = secondCapture as Context
                val alleriaViewModel = thirdCapture as AlleriaViewModel
                val orderId = fourthCapture as String
                val alleriaOrderState = fifthCapture as MutableState<*>
                val orderShareLinkState = sixthCapture as MutableState<*>
                // The share task gets both the order state and the share-link state; invoke
                // returns without waiting for it.
                coroutineScope.launch(
                    block = ShareAlleriaOrderTask(
                        context,
                        alleriaViewModel,
                        orderId,
                        alleriaOrderState,
                        orderShareLinkState,
                        null,
                    )
                )
                return Unit
            }
        }
    }
}
