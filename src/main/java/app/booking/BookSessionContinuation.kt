/*
 * A suspend function object that builds an AddOrderRequest from the chosen price item, time and
 * coupon and passes it to HealingViewModel.bookSession.
 */
package app.booking

import android.content.Context
import androidx.compose.runtime.MutableState
import app.booking2.HealingViewModel
import app.healer.HealerQuery
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.order.entity.AddOrderRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Books a session of [sessionType] with the healer at the chosen time and price option, paid with
 * [coupon]; [detail] is where the booking comes from (the order's user_source_from).
 */
class BookSessionContinuation(
    val sessionType: HealerQuery,
    val healerId: String,
    val detail: String?,
    val coupon: Coupon,
    val sessionVM: HealingViewModel,
    val context: Context,
    val scheduleTime: MutableState<*>,
    val selectedServiceDuration: MutableState<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The Compose states are untyped, so their values are cast: a null item leaves
        // sessionItemPriceId null, and an unset time is sent as 0.
        val item = selectedServiceDuration.value as ServicePriceItem?
        val request = AddOrderRequest(
            bookType = sessionType.type,
            healer = healerId,
            sessionItemPriceId = item?.mealId?.toString(),
            scheduleTime = scheduleTime.value as Long? ?: 0L,
            couponId = coupon.couponId,
            eventFrom = detail
        )
        // bookSession receives the price item alongside the request built from it.
        sessionVM.bookSession(request, item)
    }
}
