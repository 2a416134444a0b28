/*
 * Comparators chosen by kind; only kind 8 exists, and any other kind throws on its first
 * comparison.
 */
package androidx.viewpager2.widget

import com.dormeren.app.ui.live.entity.SlotsHost

/**
 * Comparators by one selector, sharing one class; [kind] picks the selector. Kind 8 orders live
 * slots by the time their user joined (earliest first).
 */
class SelectorComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            // compareValues orders nulls first and otherwise uses the values' natural order.
            8 -> compareValues((a as SlotsHost).joinTime, (b as SlotsHost).joinTime)
            else -> throw IllegalStateException("SelectorComparator kind $kind")
        }
    }
}
