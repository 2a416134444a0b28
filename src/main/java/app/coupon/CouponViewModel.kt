/*
 * Gives the repository's coupons two ways. One is a shared StateFlow fed by running
 * CouponFetchLambda through requestFlow. The other is a one-off suspend fetch that can sort the
 * list.
 */
package app.coupon

import com.dormeren.app.feat.coupon.Coupon
import app.cache.keyload.CouponRepository
import app.base.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.stateIn

class CouponViewModel(val couponRepository: CouponRepository) : BaseViewModel() {
    val coupons: StateFlow<List<Coupon>?> = run {
        val action = CouponFetchLambda(this)
        // Keeps only each result's data, so a result without data shows as null. It starts as an
        // empty list and collects upstream only while it has subscribers.
        requestFlow(action).map { it.data }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    }

    // Sorts the fetched coupons when a comparator is given; a missing list becomes empty.
    suspend fun fetchSortedCoupons(comparator: Comparator<in Coupon>?): List<Coupon> {
        val result = couponRepository.fetchCoupons()
        return (if (comparator != null) {
            result.data?.sortedWith(comparator)
        } else result.data) ?: emptyList()
    }

}
