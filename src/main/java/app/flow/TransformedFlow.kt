/*
 * Collects the wrapped flow through a collector chosen by kind. For kind 0, each collect call
 * makes a fresh flag, so predicate skipping starts over for every collector. Other kinds wrap the
 * collector with a2.h, the view model and 3.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.prediction.EditPartnerViewModel

class TransformedFlow(
    val flow: Flow<Any?>,
    val arg: Any?,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val started = Ref.BooleanRef()
                (flow as b20.o_2).collect(
                    ConditionalEmitCollector(started, collector, arg as a20.u0_2),
                )
            }
            else -> {
                (flow as a20.f0).collect(a2.h(collector, arg as EditPartnerViewModel, 3))
            }
        }
    }
}
