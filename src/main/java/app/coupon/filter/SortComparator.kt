package app.coupon.filter

import com.dormeren.app.feat.coupon.Coupon
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator

/**
 * One comparator class whose behaviour is chosen by kind; each kind expects fixed item types and
 * fails with a cast exception on any other.
 */
class SortComparator : Comparator<Any> {

    private val kind: Int
    private val target: Any

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    // Uses h0_2.H0 on the items' c field when the given comparator ties
    constructor(comparator: Comparator<Any>) {
        this.target = comparator
        this.kind = 2
    }

    // Puts coupons accepted by enableChecker first
    constructor(enableChecker: (Coupon) -> Boolean) {
        this.target = enableChecker
        this.kind = 0
    }

    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            // Coupons accepted by the checker come first
            0 -> {
                val coupon1 = o1 as Coupon
                val coupon2 = o2 as Coupon
                val enableChecker = target as (Coupon) -> Boolean
                val valid1 = enableChecker(coupon1)
                // Operands are swapped so true sorts before false: a valid coupon against an
                // invalid one gives -1.
                enableChecker(coupon2).compareTo(valid1)
            }

            // MaterialButton order: m0 flag, then pressed state, then position in the group
            1 -> {
                val btn1 = o1 as MaterialButton
                val btn2 = o2 as MaterialButton
                // Boolean order puts false before true, so buttons with m0 false sort first.
                val checkedComp = btn1.isChecked.compareTo(btn2.isChecked)
                if (checkedComp != 0) {
                    checkedComp
                } else {
                    val pressedComp = btn1.isPressed.compareTo(btn2.isPressed)
                    if (pressedComp != 0) {
                        pressedComp
                    } else {
                        val group = target as MaterialButtonToggleGroup
                        // Final tie-break by child index keeps the order total and stable for
                        // buttons equal in both flags.
                        group.indexOfChild(btn1).compareTo(group.indexOfChild(btn2))
                    }
                }
            }

            // kinds 2 and 3 (ties broken by Compose internals q3.h0_2 / x3.o_2): library internals left out (can't compile; README)
            // else (Longs by a z0.c0_2 selector): library internal left out (can't compile; README)
            else -> throw ClassCastException("kind $kind")
        }
    }
}
