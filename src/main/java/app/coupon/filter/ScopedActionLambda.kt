/*
 * Packs many screen callbacks into one zero-argument function type. Each constructor stores its
 * arguments in five untyped capture slots plus a case number, and invoke casts those slots back to
 * whatever types its selected branch expects. Most branches launch a coroutine on a captured
 * CoroutineScope, so invoke returns at once while MutableState flags such as loading are written
 * later by that coroutine. Each secondary constructor maps its arguments to the slots in its own
 * order. A caller that uses the primary constructor must match the slot layout of the chosen
 * branch, or the casts in invoke fail at runtime.
 */
package app.coupon.filter

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ScrollState
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import app.home.prediction.PredictionCategoryViewModel as RedeemViewModel


import app.notification.NotificationViewModel

import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.alleria.entity.AlleriaOrder

import app.dispatch.findAppCompatActivityOrNull

import app.coupon.CouponViewModel

import androidx.compose.runtime.MutableState

import app.live.room.LiveRoomViewModel2

import androidx.compose.foundation.pager.PagerState

import app.onboarding.ScrollToPageLambda

import app.billing.ui.ActionLambda as DismissHandler
import app.billing.ui.ScheduleBannerCoroutine

import androidx.compose.runtime.snapshots.SnapshotStateList

import app.live2.ConfirmUserCoroutine

import app.login.LoginViewModel

import androidx.compose.ui.platform.SoftwareKeyboardController

import app.chat.ui.ConversationEditCoroutine

import app.alleria.ShareAlleriaLinkCoroutine

import app.register.flow.NavigateOnboardingCoroutine
import app.register.flow.ShowLoginDialogAction

import app.mirelia.AlleriaViewModel

import app.profile.RegisterViewModel

import app.challenge.ui.ChallengeFinishCoroutine

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

import androidx.compose.ui.focus.FocusManager

import app.challenge2.ChallengeViewModel


import app.conversation.ConversationListViewModel as ImViewModel

/**
 * Callbacks of several screens sharing one class: [caseIndex] selects the body and the
 * capture fields hold the values that body works on. Cases 4 and 7 build log messages,
 * the others return [Unit].
 */
class ScopedActionLambda(
    val captureB: Any?,
    val captureC: Any?,
    val captureD: Any?,
    val captureG: Any?,
    val captureR: Any?,
    val caseIndex: Int,
) : () -> Any {

    /**
     * Builds case 3. The scope goes to captureB, the notification to captureC, the dismiss handler
     * to captureD, the view model to captureG and the loading flag to captureR, which is the
     * layout branch 3 reads back.
     */
    constructor(
        notification: ScheduleNotification?,
        onDismissRequest: DismissHandler,
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        notificationVM: NotificationViewModel,
    ) : this(scope, notification, onDismissRequest, notificationVM, loading, 3)

    /**
     * Takes captureR second and forwards it to the last slot. Because that parameter is typed
     * MutableState, a call whose second argument is a MutableState resolves to this overload
     * rather than the primary constructor.
     */
    constructor(
        captureB: Any?,
        captureR: MutableState<*>,
        captureC: Any?,
        captureD: Any?,
        captureG: Any?,
        caseIndex: Int,
    ) : this(captureB, captureC, captureD, captureG, captureR, caseIndex)

    /**
     * Builds case 1. userProfileId lands in captureR and may be null, which branch 1 treats the
     * same as an empty id.
     */
    constructor(
        pagerState: PagerState,
        titleList: Array<String>,
        context: Context,
        scope: CoroutineScope,
        userProfileId: String?,
    ) : this(scope, pagerState, titleList, context, userProfileId, 1)

    /**
     * Builds case 6. The selection list goes to captureG and the edit-mode flag to captureD.
     */
    constructor(
        selectedConversation: SnapshotStateList<Any>,
        scope: CoroutineScope,
        imVM: ImViewModel,
        loading: MutableState<Boolean>,
        editMode: MutableState<Boolean>,
    ) : this(scope, imVM, editMode, selectedConversation, loading, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            val scope = captureB as CoroutineScope
            val couponVM = captureC as CouponViewModel
            val comparator = captureD as SortComparator
            val couponList = captureG as SnapshotStateList<Any>
            val refreshing = captureR as MutableState<Boolean>
            scope.launch { RefreshPagesCoroutine(couponVM, comparator, couponList, refreshing) }
            Unit
        }

        1 -> {
            val pagerState = captureC as PagerState
            val titleList = captureD as Array<String>
            val context = captureG as Context
            val scope = captureB as CoroutineScope
            // For example, with three titles, page 2 gives nextPage 3, which ends the flow and
            // opens MainActivity. Page 0 gives nextPage 1, which scrolls the pager instead.
            val nextPage = pagerState.currentPage + 1
            if (nextPage >= titleList.size) {
                // Throws if the context is not backed by an AppCompatActivity, since the result is
                // forced non-null.
                val activity: AppCompatActivity = context.findAppCompatActivityOrNull()!!
                val intent = Intent(activity, MainActivity::class.java)
                val userProfileId = captureR as String?
                if (userProfileId != null && userProfileId.length != 0) {
                    intent.putExtra("kShowUserProfile", userProfileId)
                }
                activity.startActivity(intent)
                // Finishing after starting the new activity removes this screen, so back
                // navigation does not return to it.
                activity.finish()
            } else {
                scope.launch(block = ScrollToPageLambda(pagerState, nextPage))
            }
            Unit
        }

        2 -> {
            val item = captureB as ServiceConfig
            val selectedService = captureR as MutableState<ServiceConfig?>
            val selectedServiceDuration = captureC as MutableState<ServicePriceItem?>
            val scheduleTime = captureD as MutableState<Long?>
            val showServicePicker = captureG as MutableState<Boolean>
            selectedService.value = item
            // Duration and schedule time were chosen for the previously selected service, so both
            // are cleared when the service changes. The null checks skip writes to fields that are
            // already empty.
            if (selectedServiceDuration.value != null) {
                selectedServiceDuration.value = null
            }
            if (scheduleTime.value != null) {
                scheduleTime.value = null
            }
            // Hides the picker only after the selection state has been updated.
            showServicePicker.value = false
            Unit
        }

        3 -> {
            val onDismissRequest = captureD as DismissHandler
            val scope = captureB as CoroutineScope
            val loading = captureR as MutableState<Boolean>
            val notificationVM = captureG as NotificationViewModel
            val notification = captureC as ScheduleNotification?
            if (notification != null) {
                // The coroutine object is built and then invoked inside the launched block,
                // receiving the dismiss handler so it can close the dialog itself.
                scope.launch { ScheduleBannerCoroutine(notification, onDismissRequest, loading, notificationVM)() }
            } else {
                onDismissRequest.invoke()
            }
            Unit
        }

        // kind 4 (the zoom image tile manager's refresh message): zoomimage library internal left out (can't compile; README)

        5 -> {
            val scope = captureB as CoroutineScope
            val user = captureD as SimpleUser
            val dismissRequest = captureG as () -> Unit
            val loading = captureR as MutableState<Boolean>
            // captureC is cast to LiveRoomViewModel2 only when the coroutine body runs, so a wrong
            // type there surfaces inside the coroutine rather than at invoke time.
            scope.launch { ConfirmUserCoroutine(captureC as LiveRoomViewModel2, user, dismissRequest, loading)() }
            Unit
        }

        6 -> {
            val selectedConversation = captureG as SnapshotStateList<Any>
            val scope = captureB as CoroutineScope
            val imVM = captureC as ImViewModel
            val loading = captureR as MutableState<Boolean>
            val editMode = captureD as MutableState<Boolean>
            // An empty selection launches nothing and leaves loading and editMode unchanged.
            if (!selectedConversation.isEmpty()) {
                scope.launch(block = ConversationEditCoroutine(imVM, selectedConversation, loading, editMode, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            Unit
        }

        // kind 7 (ZoomableState's reset message) and its constructor: zoomimage library internal left out (can't compile; README)

        8 -> {
            val scope = captureB as CoroutineScope
            val context = captureC as Context
            val orderId = captureG as String
            val orderShareLink = captureR as MutableState<String?>
            // the order share-link request (no endpoint declared in the tree) left out of reach (README)
            Unit
        }

        9 -> {
            // This branch uses a different slot order: the scope is in captureC and the order in
            // captureB.
            val scope = captureC as CoroutineScope
            val context = captureD as Context
            val orderShareLink = captureR as MutableState<String>
            val order = captureB as AlleriaOrder
            // The AlleriaViewModel cast happens lazily inside the launched block.
            scope.launch { ShareAlleriaLinkCoroutine(context, captureG as AlleriaViewModel, order, orderShareLink) }
            Unit
        }

        10 -> {
            val focusManager = captureB as FocusManager
            val scope = captureD as CoroutineScope
            val context = captureG as Context
            val registerVM = captureR as RegisterViewModel
            // Clearing focus first and then hiding the keyboard closes the input before the login
            // dialog opens. A null keyboard controller just skips the hide.
            focusManager.clearFocus()
            val focusHolder = captureC as SoftwareKeyboardController?
            if (focusHolder != null) {
                focusHolder.hide()
            }
            // The action object is cast to a suspend CoroutineScope receiver function so it can be
            // passed to launch as the block.
            scope.launch(block = ShowLoginDialogAction(context, registerVM, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            Unit
        }

        11 -> {
            val scope = captureB as CoroutineScope
            val registerVM = captureC as RegisterViewModel
            val scrollState = captureD as ScrollState
            val loginVM = captureG as LoginViewModel
            val navController = captureR as NavController
            scope.launch(block = NavigateOnboardingCoroutine(registerVM, scrollState, loginVM, navController) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            Unit
        }

        12 -> {
            val scope = captureB as CoroutineScope
            val hasCongratulationFinished = captureR as MutableState<Boolean>
            val challengeVM = captureC as ChallengeViewModel
            val context = captureD as Context
            val navController = captureG as NavHostController
            // The flag is set synchronously, before the coroutine starts, so composition sees the
            // congratulation as finished even while ChallengeFinishCoroutine is still running.
            hasCongratulationFinished.value = true
            scope.launch(block = ChallengeFinishCoroutine(challengeVM, context, navController, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            Unit
        }

        else -> {
            // Any caseIndex not listed above, for example 13, falls through to this redeem-code
            // branch and expects its slot layout.
            val scope = captureB as CoroutineScope
            val redeemCode = captureR as MutableState<String>
            val codeValidation = captureD as MutableState<Boolean?>
            val validationLoading = captureG as MutableState<Boolean>
            // A blank code sends no request and leaves both the validation result and its loading
            // flag untouched.
            if (redeemCode.value.length > 0) {
                scope.launch {
                    validationLoading.value = true
                    // The result is stored in a nullable state, so the UI can tell a result that
                    // has not been checked yet (null) from true or false.
                    codeValidation.value = (captureC as RedeemViewModel).validateRedeemCode(redeemCode.value)
                    validationLoading.value = false
                }
            }
            Unit
        }
    }
}
