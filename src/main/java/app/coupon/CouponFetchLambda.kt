/*
 * Wraps the view model's repository coupon fetch as a suspend function object, which
 * CouponViewModel hands to requestFlow.
 */
package app.coupon

import com.dormeren.app.feat.coupon.Coupon
import com.helper.base.network.HttpResult

class CouponFetchLambda(val viewModel: CouponViewModel) : suspend () -> HttpResult<List<Coupon>> {
    override suspend fun invoke(): HttpResult<List<Coupon>> {
        return viewModel.couponRepository.fetchCoupons()
    }

}
