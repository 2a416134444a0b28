/*
 * Submits a session report for a healer's service item with the given coupon, running the
 * submission on the IO dispatcher and returning its result.
 */
package app.booking

import androidx.compose.runtime.MutableState
import app.booking2.HealingViewModel
import app.booking2.SessionReportSubmit
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitCouponJob(
    val viewModel: HealingViewModel,
    val healerId: String,
    val serviceItem: ProductServiceItem,
    val sessionType: String?,
    val textState: MutableState<String>,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (Coupon?) -> Any? {

    override suspend fun invoke(coupon: Coupon?): Any? {
        // The phone text is read once here, so later edits to the state do not affect this
        // submission.
        val userPhone = textState.value
        return withContext(
            Dispatchers.IO,
            { SessionReportSubmit(this, healerId, sessionType, serviceItem, coupon, userPhone, viewModel) }
        )
    }
}
