/*
 * Depending on mode, either rebuilds a PagerStateHolder from a saved list or accepts a value and
 * returns Unit.
 */
package app.lazy.scroll

import kotlin.jvm.internal.Lambda
import o3.x0_2

class StateFactoryLambda(arity: Int, val mode: Int) : Lambda<Any>(arity), Function1<Any?, Any> {

    override fun invoke(value: Any?): Any = when (mode) {
        0 -> {
            // Expects page Int, fraction Float and count Int in that order, as ClampedStateLambda
            // saves them. Wrong types throw ClassCastException.
            val list = value as List<*>
            PagerStateHolder(
                list[0] as Int,
                list[1] as Float,
                { list[2] as Int },
            )
        }
        else -> {
            // Throws if value is not an x0_2; otherwise it does nothing and returns Unit.
            value as x0_2
            Unit
        }
    }

    companion object {
        @JvmField
        val stateFactory = StateFactoryLambda(1, 0)

        @JvmField
        val noOp = StateFactoryLambda(1, 1)
    }
}
