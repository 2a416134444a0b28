/*
 * Keeps a lazily built CouponApi service and offers one suspend fetch that runs a
 * KeyLoadContinuation, given this repository, inside the inherited execute.
 */
package app.cache.keyload

import app.network.ApiClient
import app.network.ApiRequests
import app.network.api.UserApiRepository
import app.order.api.OrderRepository
import com.dormeren.app.feat.coupon.Coupon
import com.helper.base.network.HttpResult

/** The user's coupons; each fetch runs one KeyLoadContinuation request. AppModules builds it with the user and order services. */
class CouponRepository(
    @JvmField val userApiRepository: UserApiRepository = UserApiRepository(),
    @JvmField val orderRepository: OrderRepository = OrderRepository(),
) : ApiRequests() {
    /**
     * The service is built on the first read of value and then reused; Kotlin's default lazy mode
     * locks that first build.
     */
    val apiLazy = lazy { ApiClient.createService(CouponApi::class.java) }

    suspend fun fetchCoupons(): HttpResult<List<Coupon>> = execute { KeyLoadContinuation(this)() }
}
