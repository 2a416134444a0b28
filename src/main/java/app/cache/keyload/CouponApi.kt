/*
 * Retrofit service with a single suspend POST to coupon/coupon-list that returns the wrapped
 * coupon list.
 */
package app.cache.keyload

import com.dormeren.app.feat.coupon.Coupon
import com.helper.base.network.HttpResult
import retrofit2.http.POST

/** The coupon list CouponRepository's KeyLoadContinuation asks for. */
interface CouponApi {
    @POST("coupon/coupon-list")
    suspend fun execute(): HttpResult<List<Coupon>>
}
