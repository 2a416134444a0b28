/*
 * Stores the arguments of one of two composables and calls that composable again when invoked with
 * a Composer. The constructor taking a Modifier and Coupon sets kind 0, which reruns
 * ModifierBuilder. The constructor taking order-panel callbacks and state sets kind 1, which
 * reruns PartnerOrderPanel. Before either call, the saved changed flags are ORed with 1 and passed
 * through w_2.a0, while defaults pass through unchanged.
 */
package app.coupon.filter

import app.order.OrderPanelState
import app.partner.PartnerOrderPanel
import com.dormeren.app.feat.coupon.Coupon
import androidx.compose.runtime.Composer
import f2.w_2
import androidx.compose.ui.Modifier

/**
 * Calls a composable again with the arguments it was created with.
 */
class DeferredAction : (Composer, Int) -> Unit {

    /**
     * Set only by the constructor, and it decides which casts invoke applies to the stored fields.
     */
    private val kind: Int
    private val firstArg: Any
    private val callback: Function1<*, *>
    private val flag: Boolean
    private val item: Any
    private val changed: Int
    private val defaults: Int

    constructor(
        addPartnerRequest: () -> Unit,
        orderDetailRequest: Function1<*, *>,
        flag: Boolean,
        state: OrderPanelState,
        changed: Int,
        defaults: Int
    ) {
        this.kind = 1
        this.firstArg = addPartnerRequest
        this.callback = orderDetailRequest
        this.flag = flag
        this.item = state
        this.changed = changed
        this.defaults = defaults
    }

    constructor(
        r: Modifier,
        x: Coupon,
        b: (Coupon) -> Boolean,
        c: Boolean,
        d: Int,
        g: Int
    ) {
        this.kind = 0
        this.firstArg = r
        this.item = x
        this.callback = b
        this.flag = c
        this.changed = d
        this.defaults = g
    }

    /**
     * The Int parameter is not read; only the saved flags matter, e.g. changed 6 becomes 7 before
     * the call.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> ModifierBuilder(
                firstArg as Modifier,
                item as Coupon,
                callback as (Coupon) -> Boolean,
                flag,
                p1,
                w_2.a0(changed or 1),
                defaults
            )

            else -> PartnerOrderPanel(
                firstArg as Function0<*>,
                callback,
                flag,
                item as OrderPanelState,
                p1,
                w_2.a0(changed or 1),
                defaults
            )
        }
    }
}
