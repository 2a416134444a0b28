/*
 * Decides whether a coupon can be used for a given order amount, coupon type and moment in time.
 */
package app.coupon.filter

import com.dormeren.app.feat.coupon.Coupon

/**
 * Implementing the function type lets an instance be passed wherever a (Coupon) -> Boolean is
 * expected, such as CouponCard's onClick or List.filter.
 */
class CouponFilter(
    private val minOrderAmount: Float,
    private val couponType: CouponFilterFlag,
    private val couponTypeCode: Int,
    private val now: Long
) : (Coupon) -> Boolean {
    override fun invoke(coupon: Coupon): Boolean {
        // Type 1 matches any filter. For example, an order of 50 fails a coupon whose minimum is
        // 60.
        if (coupon.available == 1 && minOrderAmount >= coupon.minOrderAmount && (coupon.couponType == 1 || coupon.couponType == couponType.flags || coupon.couponType == couponTypeCode)) {
            val startTime = coupon.startTime
            val endTime = coupon.endTime
            // The start and end bounds are inclusive, and an expired flag of 1 rejects the coupon
            // even inside its window.
            if (now in startTime..endTime && coupon.expired != 1) {
                return true
            }
            return false
        }
        return false
    }
}
