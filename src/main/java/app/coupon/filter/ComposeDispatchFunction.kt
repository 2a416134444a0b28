/*
 * Restart bodies for several composables: each instance keeps up to four captured arguments, the
 * change flags and a kind, and each call with a Composer runs the composable chosen by kind again
 * with the arguments cast back to their types. The two secondary constructors fix the kind and
 * store their arguments in slots whose order differs from the parameter order, so invoke reads
 * each slot back into the right position.
 */
package app.coupon.filter

import actions.ActionLambda
import app.compose.callback.MultiCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.booking.BookingActionHandler
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import app.coupon.CouponViewModel
import couponpicker.CouponActionExtensions
import dismiss.DismissCallback
import dismissal.DismissAction
import healer.HealerConfigHandler
import app.healer.report.HealingPriceViewModel
import kotlin.reflect.KFunction
import app.live.network.LiveRoomRepository
import app.notification.NotificationViewModel
import notificationui.NotificationDialogs
import pricing.SessionType
import screens.ScreenComposables
import app.mirelia.AlleriaViewModel
import synastryui.AlleriaScreens
import app.billing2.BillingViewModel

/*
 * Shared (Composer, Int) restart body of several composables: [kind] selects the
 * composable, [first]..[fourth] are its captured arguments and [changed] its change flags.
 */
class ComposeDispatchFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Fixes kind 2, storing onSetPriceWanted in third and healingVM in fourth; invoke swaps them
     * back so servicePriceSetting gets the view model before the callback.
     */
    constructor(
        serviceConfig: ServiceConfig,
        sessionType: SessionType,
        healingVM: HealingPriceViewModel,
        onSetPriceWanted: (Any?) -> Any?,
        changed: Int,
    ) : this(serviceConfig, sessionType, onSetPriceWanted, healingVM, changed, 2)

    /**
     * Fixes kind 1 and puts fileCreator in second after a cast to KFunction, so it must be a
     * function reference or construction throws ClassCastException; onFinished goes in third, and
     * invoke restores the order.
     */
    constructor(
        onCancelRequest: () -> Any?,
        onFinished: (Any?) -> Any?,
        fileCreator: (Any?) -> Any?,
        fileName: String?,
        changed: Int,
    ) : this(onCancelRequest, fileCreator as KFunction<*>, onFinished, fileName, changed, 1)

    /**
     * Every branch passes updateChangedFlags(changed or 1), which sets the lowest bit of the
     * stored flags; Compose reads that bit as a forced recomposition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Kinds 0 to 5 pick named composables; any other value, negative or larger, reaches the
        // else branch instead of being rejected.
        when (kind) {
            0 -> CouponActionExtensions.couponPicker(first as CouponViewModel, second as DismissCallback, third as ((Any?) -> Any?)?, fourth as MultiCallback, p1, updateChangedFlags(changed or 1))
            1 -> ScreenComposables.fileExportDialog(first as () -> Any?, third as (Any?) -> Any?, (second as KFunction<*>) as (Any?) -> Any?, fourth as String?, p1, updateChangedFlags(changed or 1))
            2 -> HealerConfigHandler.servicePriceSetting(first as ServiceConfig, second as SessionType, fourth as HealingPriceViewModel, third as (Any?) -> Any?, p1, updateChangedFlags(changed or 1))
            3 -> ScreenComposables.liveChannelDialog(first as () -> Any?, second as String, third as String?, fourth as LiveRoomRepository, p1, updateChangedFlags(changed or 1))
            4 -> NotificationDialogs.scheduleNotificationDialog(first as DismissAction, second as ScheduleNotification?, third as NotificationViewModel, fourth as BillingViewModel, p1, updateChangedFlags(changed or 1))
            5 -> AlleriaScreens.alleriaReport(first as NavController, second as AlleriaViewModel, third as String, fourth as String, p1, updateChangedFlags(changed or 1))
            else -> com.bumptech.glide.d_2.j(first as AlleriaOrder?, second as BookingActionHandler, third as ActionLambda, fourth as AlleriaViewModel?, p1, updateChangedFlags(changed or 1))
        }
    }
}
