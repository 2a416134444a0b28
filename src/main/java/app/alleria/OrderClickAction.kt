/*
 * Zero-argument wrapper that passes the stored order to the listener when invoked; every kind
 * value leads to the same call.
 */
package app.alleria

import com.dormeren.app.ui.alleria.entity.AlleriaOrder

class OrderClickAction(
    val clickListener: Function1<AlleriaOrder, Unit>, private val order: AlleriaOrder, private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> clickListener.invoke(order)
            else -> clickListener.invoke(order)
        }
    }
}
