/*
 * Reloads the page list for the given sort key, setting the loading flag first and clearing it
 * when done.
 */
package app.coupon.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.coupon.CouponViewModel

suspend fun RefreshPagesCoroutine(
    repository: CouponViewModel,
    key: SortComparator,
    pages: SnapshotStateList<Any>,
    loading: MutableState<Boolean>
) {
    loading.value = true
    val coupons = repository.fetchSortedCoupons(key)
    // The list is cleared only after the fetch returns, so the old items stay visible while it
    // suspends.
    pages.clear()
    if (coupons.isNotEmpty()) {
        pages.addAll(coupons)
    }
    loading.value = false
}
