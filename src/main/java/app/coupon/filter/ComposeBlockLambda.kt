package app.coupon.filter

import app.compose.callback.MultiCallback
import actions.UserItemContent
import activity.findAppCompatActivityOrNull
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import animation.GestureStateCoroutine
import challenge.ChallengeHeaderContent
import app.chart.coroutines.ChartItemContent
import app.chart.coroutines.DefaultComposables
import app.chart.coroutines.UriToFileCoroutine
import app.checkin.CheckInViewModel
import app.checkin.ClaimRewardCoroutine
import com.dormeren.app.R
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.checkin.entity.DailyTask
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.reports.entity.UnLockedPrediction
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import app.message.collective.CollectiveMessageViewModel
import app.order.actions.ConfirmDialog
import syritor.SyriTorSingletons
import app.syritor.RankingItemLambda
import app.syritor.VoteListItemLambda
import gesture.GestureState
import app.text.span.KeyboardVisibilityListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import measure.PackedValue
import orderlist.OrderListSingletons
import app.order.OrderListLoader
import pdf.UploadedPdfCoroutine
import position.PositionValue
import predicate.PositionHandler
import app.profile.ProfileFormViewModel
import reportitems.ReportComponents
import app.profile.ui.UserSession

/*
 * Shared body of several one-argument Compose callbacks (lazy list contents,
 * disposable effects and input handlers); [kind] selects the callback and
 * [first], [second] and [third] hold the values it captured.
 */
class ComposeBlockLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 and the captured values to the types its caller supplied; a mismatched
     * kind and capture order fails with ClassCastException at invocation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                val couponList = first as SnapshotStateList<Coupon>
                val onCouponClick = second as ((Coupon) -> Unit)?
                val onCouponPicked = third as MultiCallback
                couponList.map { coupon ->
                    lazyListScope.item(
                        content = composableLambdaInstance(466310295, true, LazyItemContent(coupon, onCouponClick, onCouponPicked, 0))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }
                Unit
            }
            1 -> {
                val effectScope = p1 as DisposableEffectScope
                val lifecycleOwner = first as State<LifecycleOwner>
                val targetEvent = second as Lifecycle.Event
                val eventHandler = third as State<() -> Unit>
                // The lifecycle is taken from the owner's current value when the effect starts; a
                // later owner change only takes effect once the effect restarts.
                val lifecycle = lifecycleOwner.value.lifecycle
                val observer = LifecycleEventObserver { _, event ->
                    if (event == targetEvent) {
                        // The handler is read through State at event time, so the latest lambda
                        // runs even though the observer was built once.
                        eventHandler.value()
                    }
                }
                // The observer is added on every entry of the effect and removed in onDispose, so
                // a new owner or key gets exactly one live registration.
                lifecycle.addObserver(observer)
                effectScope.onDispose { lifecycle.removeObserver(observer) }
            }
            2 -> {
                val pdfPath = p1 as String?
                val scope = first as CoroutineScope
                val uploadedPdf = second as MutableState<Any?>
                val uploadPdfWork = third as MutableState<Any?>
                // A null path launches no upload.
                if (pdfPath != null) {
                    scope.launch(block = UploadedPdfCoroutine(pdfPath, uploadedPdf, null) as suspend CoroutineScope.() -> Unit)
                }
                // The work state is cleared whether or not a path arrived, so a null path, as from
                // a cancelled picker, still closes the pending request.
                uploadPdfWork.value = null
                Unit
            }
            3 -> {
                val lazyListScope = p1 as LazyListScope
                val top3 = first as SnapshotStateList<SyriTorRankingUser>
                val healingRankList = second as SnapshotStateList<SyriTorRankingUser>
                val votedRankList = third as SnapshotStateList<SyriTorRankingUser>
                // The top-three block is added only when the list has entries; the ranking rows
                // and separator are always emitted.
                if (!top3.isEmpty()) {
                    lazyListScope.item(
                        content = composableLambdaInstance(-594849862, true, VoteListItemLambda(top3, 0))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }

                healingRankList.map { user ->
                    lazyListScope.item(
                        content = composableLambdaInstance(-1882173241, true, RankingItemLambda(user, 0))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }

                // The separator sits between the healing ranking and the voted ranking, and is
                // present even when both lists are empty.
                lazyListScope.item(content = SyriTorSingletons.separator)

                votedRankList.map { user ->
                    lazyListScope.item(
                        content = composableLambdaInstance(677371134, true, RankingItemLambda(user, 1))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }
                Unit
            }
            4 -> {
                val healer = p1 as Healer
                val context = first as Context
                val voteSuccess = second as MutableState<Any?>
                val voteHealer = third as MutableState<Healer?>
                // The previous success result is cleared before the balance check, so a failed
                // attempt does not leave an old success showing.
                voteSuccess.value = null
                // A missing coin balance counts as zero, so an unknown balance is treated as too
                // low to vote.
                val balance = UserSession.coins.value ?: 0L
                // Voting needs at least 10 coins; with 9 the dialog is shown and no healer is
                // selected.
                if (balance < 10L) {
                    // Without an AppCompatActivity in the context chain the dialog is skipped and
                    // nothing else happens.
                    context.findAppCompatActivityOrNull()?.let { activity ->
                        ConfirmDialog(activity, R.string.you_do_not_have_enough_coins_to_vote).show()
                    }
                } else {
                    voteHealer.value = healer
                }
                Unit
            }
            5 -> {
                val lazyListScope = p1 as LazyListScope
                val orderViewModel = first as OrderListLoader
                val scope = second as CoroutineScope
                val context = third as Context
                val orderList: SnapshotStateList<UnLockedPrediction> = orderViewModel.orders

                orderList.map { prediction ->
                    lazyListScope.item(
                        content = composableLambdaInstance(-1593035695, true, ReportComponents(prediction, scope, orderViewModel, context, 4))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }

                // The footer is always the last item, after every order.
                lazyListScope.item(content = OrderListSingletons.footer)
                Unit
            }
            6 -> {
                val position = com.bumptech.glide.d_2.k0(((p1 as GestureState).currentValue() as PackedValue).packed)
                // The coroutine is launched only when the handler rejects the position, that is,
                // returns false.
                if (!((first as PositionHandler).invoke(PositionValue(position)) as Boolean)) {
                    (second as CoroutineScope).launch(
                        block = GestureStateCoroutine(third as GestureState, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
                Unit
            }
            7 -> {
                val keyboardController = first as SoftwareKeyboardController?
                val onSendRequest = second as MultiCallback
                val inputContent = third as MutableState<String>
                // The keyboard is hidden before sending; a null controller just skips hiding.
                keyboardController?.hide()
                onSendRequest.invoke(inputContent.value)
                // The input is cleared only after the callback has received the current text.
                inputContent.value = ""
                Unit
            }
            8 -> {
                val lazyListScope = p1 as LazyListScope
                val userGenderList = first as State<List<Gender>>
                val partnerGender = second as MutableState<Gender?>
                val showGenderPicker = third as MutableState<Boolean>
                userGenderList.value.map { gender ->
                    lazyListScope.item(
                        content = composableLambdaInstance(2139583317, true, LazyItemContent(gender, partnerGender, showGenderPicker, 11))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }
                Unit
            }
            9 -> {
                val lazyListScope = p1 as LazyListScope
                val alleriaOrders = first as SnapshotStateList<AlleriaOrder>
                val orderDetailRequest = second as (AlleriaOrder) -> Unit
                val showDeleteAlleriaDialog = third as MutableState<Any?>
                alleriaOrders.map { order ->
                    lazyListScope.item(
                        key = "${order.orderId}${order.status}${order.userInfo.reachableAvatar}",
                        content = composableLambdaInstance(-195695646, true, LazyItemContent(order, orderDetailRequest, showDeleteAlleriaDialog, 12))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }
                Unit
            }
            10 -> {
                val lazyListScope = p1 as LazyListScope
                val userGenderList = first as State<List<Gender>>
                val registerVM = second as ProfileFormViewModel
                val showGenderPicker = third as MutableState<Boolean>
                userGenderList.value.map { gender ->
                    lazyListScope.item(
                        content = composableLambdaInstance(-1615809520, true, LazyItemContent(gender, registerVM, showGenderPicker, 13))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }
                Unit
            }
            11 -> {
                val lazyListScope = p1 as LazyListScope
                val dayItems = first as SnapshotStateList<ChallengeDayItem>
                val details = second as MutableState<Any?>
                val navController = third as NavHostController
                // The header is always the first item, before the day rows.
                lazyListScope.item(
                    content = composableLambdaInstance(-803617793, true, ChallengeHeaderContent(details, 8))
                        as @Composable LazyItemScope.() -> Unit,
                )
                dayItems.map { item ->
                    lazyListScope.item(
                        content = composableLambdaInstance(-1251852038, true, LazyItemContent(item, details, navController, 15))
                            as @Composable LazyItemScope.() -> Unit,
                    )
                }
                Unit
            }
            12 -> {
                val lazyListScope = p1 as LazyListScope
                val searchResult = first as SnapshotStateList<SimpleUser>
                val contactVM = second as CollectiveMessageViewModel
                val searchMode = third as State<Boolean>
                // In search mode only results are listed; otherwise contacts and an optional
                // loading row are shown.
                if (searchMode.value) {
                    searchResult.map { user ->
                        lazyListScope.item(
                            content = composableLambdaInstance(-131659705, true, UserItemContent(user, 16))
                                as @Composable LazyItemScope.() -> Unit,
                        )
                    }
                } else {
                    val contacts: SnapshotStateList<BaseUserInfo> = contactVM.items
                    contacts.map { info ->
                        lazyListScope.item(
                            content = composableLambdaInstance(388564989, true, UserItemContent(info, 17))
                                as @Composable LazyItemScope.() -> Unit,
                        )
                    }
                    // The loading row follows the contacts, so it appears at the end of the list
                    // while more are loading.
                    if (contactVM.isLoading.value) {
                        lazyListScope.item(
                            content = composableLambdaInstance(2081438591, true, ChartItemContent(contactVM, 0))
                                as @Composable LazyItemScope.() -> Unit,
                        )
                    }
                }
                // The footer is added in both modes.
                lazyListScope.item(content = DefaultComposables.footer)
                Unit
            }
            13 -> {
                val selectedUri = p1 as Uri
                val scope = first as CoroutineScope
                val context = second as Context
                val attachedFile = third as MutableState<Any?>
                scope.launch(block = UriToFileCoroutine(selectedUri, context, attachedFile, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            14 -> {
                val task = p1 as DailyTask
                val scope = first as CoroutineScope
                val checkInVM = second as CheckInViewModel
                val context = third as Context
                scope.launch(block = ClaimRewardCoroutine(checkInVM, task, context, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            else -> {
                val effectScope = p1 as DisposableEffectScope
                val observer = first as ViewTreeObserver
                val keyboardState = second as MutableState<Boolean>
                val view = third as View
                val listener =
                    KeyboardVisibilityListener(
                        keyboardState,
                        view,
                    )
                // The listener is registered on the captured observer and removed from that same
                // observer on dispose.
                observer.addOnGlobalLayoutListener(listener)
                effectScope.onDispose {
                    observer.removeOnGlobalLayoutListener(listener)
                }
            }
        }
    }
}
