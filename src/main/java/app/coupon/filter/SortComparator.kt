package app.coupon.filter

import com.dormeren.app.feat.coupon.Coupon
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator
import q3.h0_2
import x3.o_2
import z0.c0_2
import z0.p_2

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
                val checkedComp = btn1.m0.compareTo(btn2.m0)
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

            // Wrapped comparator, ties broken by h0_2.H0 on the c field
            2 -> {
                // Only on a zero result does the c field decide, so the wrapped comparator keeps
                // precedence.
                val primaryResult = (target as Comparator<Any>).compare(o1, o2)
                if (primaryResult != 0) primaryResult
                else h0_2.H0.compare((o1 as o_2).c, (o2 as o_2).c)
            }

            // Wrapped SortComparator, ties broken by the g field
            3 -> {
                val labelResult = (target as SortComparator).compare(o1, o2)
                if (labelResult != 0) labelResult
                else compareValues((o1 as o_2).g, (o2 as o_2).g)
            }

            // Longs compared by the value the selector maps them to
            else -> {
                // Both operands are read as Long, so fractional Numbers lose their fraction before
                // selection.
                val first = (o1 as Number).toLong()
                val sel: p_2 = target as c0_2
                compareValues(sel.a(first), sel.a((o2 as Number).toLong()))
            }
        }
    }
}
