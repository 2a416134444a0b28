package app.coupon

import com.helper.base.network.HttpResult

/**
 * Fetch action handed to requestFlow; each invocation calls fetchCoupons on the view model's
 * repository.
 */
class CouponFetchLambda(val viewModel: CouponViewModel) : suspend () -> HttpResult<List<CouponEntity>> {
    override suspend fun invoke(): HttpResult<List<CouponEntity>> {
        return viewModel.couponRepository.fetchCoupons()
    }

}
