package app.booking

import android.content.Context
import androidx.compose.runtime.MutableState
import app.booking2.HealingViewModel
import app.healer.HealerQuery as SessionType
import app.mirelia.AlleriaViewModel
import com.dormeren.app.feat.coupon.Coupon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 books a session with the chosen coupon, kind 1 unlocks a alleria order
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class BookingActionHandler : (Any) -> Unit {
    val kind: Int
    val scope: CoroutineScope
    val sessionType: Any
    val scheduleTime: MutableState<*>
    val detail: Any?
    val healerId: String
    val selectedServiceDuration: MutableState<*>
    val sessionVM: Any
    val context: Any

    /**
     * Alleria variant: the fields are reused under booking names, so sessionType holds the sheet
     * state, healerId the order id and context the alleria order.
     */
    constructor(
        scope: CoroutineScope,
        bottomSheetState: androidx.compose.material3.SheetState,
        showUnlockAlleriaDialog: MutableState<*>,
        alleriaVM: AlleriaViewModel,
        orderId: String,
        pageLoading: MutableState<*>,
        categoryContentMap: Map<*, *>,
        alleriaOrder: MutableState<*>
    ) {
        // Kind 1 makes invoke cast the stored fields back to the alleria types, so they must not
        // be swapped with the kind 0 constructor's.
        kind = 1
        this.scope = scope
        this.sessionType = bottomSheetState
        this.scheduleTime = showUnlockAlleriaDialog
        this.detail = alleriaVM
        this.healerId = orderId
        this.selectedServiceDuration = pageLoading
        this.sessionVM = categoryContentMap
        this.context = alleriaOrder
    }

    constructor(
        scope: CoroutineScope,
        sessionType: SessionType,
        healerId: String,
        detail: String?,
        sessionVM: HealingViewModel,
        context: Context,
        scheduleTime: MutableState<*>,
        selectedServiceDuration: MutableState<*>
    ) {
        // Kind 0 makes invoke cast sessionType, detail, sessionVM and context back to the booking
        // types set here.
        kind = 0
        this.scope = scope
        this.sessionType = sessionType
        this.healerId = healerId
        this.detail = detail
        this.sessionVM = sessionVM
        this.context = context
        this.scheduleTime = scheduleTime
        this.selectedServiceDuration = selectedServiceDuration
    }

    override operator fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // For kind 0 the argument must be a Coupon; anything else throws
                // ClassCastException.
                val coupon = value as Coupon
                // Returns right away; the booking runs in the given scope and is cancelled with
                // it.
                scope.launch(
                    block = BookSessionContinuation(
                        sessionType as SessionType,
                        healerId,
                        detail as String?,
                        coupon,
                        sessionVM as HealingViewModel,
                        context as Context,
                        scheduleTime,
                        selectedServiceDuration,
                        null
                    )
                )
            }

            // kind 1 (unlock an alleria order through UnlockAlleriaJob, which stands nowhere; no endpoint declared) left out (can't compile; README)
        }
    }
}
