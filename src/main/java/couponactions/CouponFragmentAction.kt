/*
 * Wraps a CouponListFragment as a no-argument action chosen by kind. Kind 1 dismisses the
 * fragment, and any other kind throws ClassCastException with the kind in its message.
 */
package couponactions

import com.dormeren.app.feat.coupon.CouponListFragment

/**
 * The coupon list's action on its fragment (app/coupon/filter/CouponListContent builds kind 1): kind 1 closes the
 * list, as the screen's close button asks.
 */
class CouponFragmentAction(private val fragment: CouponListFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> fragment.dismiss()
            else -> throw ClassCastException("kind $kind")
        }
    }
}
