/*
 * Invokes the stored couponAction on each run and then returns true.
 */
package app.feature.compose

import com.dormeren.app.feat.coupon.Coupon

class CouponCheckJob(
    private val couponAction: ModifierBuilder
) {
    suspend fun run(coupon: Coupon): Boolean {
        couponAction()
        return true
    }
}
