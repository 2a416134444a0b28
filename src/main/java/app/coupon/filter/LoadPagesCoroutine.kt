/*
 * Appends the coupons fetched for the given sort key to the existing page list, then clears the
 * loading flag; it never empties the list first.
 */
package app.coupon.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.coupon.CouponViewModel

suspend fun LoadPagesCoroutine(
    repository: CouponViewModel,
    key: SortComparator,
    pages: SnapshotStateList<Any>,
    loading: MutableState<Boolean>
) {
    val coupons = repository.fetchSortedCoupons(key)
    if (coupons.isNotEmpty()) {
        pages.addAll(coupons)
    }
    // The flag is cleared even when nothing came back.
    loading.value = false
}
