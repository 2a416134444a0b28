package app.cache.keyload

import app.network.ApiClient
import app.network.ApiRequests
import com.dormeren.app.feat.coupon.Coupon
import com.helper.base.network.HttpResult

/** The user's coupons; each fetch runs one KeyLoadContinuation request. */
class CouponRepository : ApiRequests() {
    val apiLazy = lazy { ApiClient.createService(CouponApi::class.java) }

    suspend fun fetchCoupons(): HttpResult<List<Coupon>> = execute { KeyLoadContinuation(this)() }
}
