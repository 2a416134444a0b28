package app.compose.callback

import kotlin.jvm.internal.Lambda

/**
 * Receiver-scoped lambda that ignores its arguments and always returns [value],
 * whichever [variant] it was created for.
 */
class ConstantIntLambda(@JvmField val value: Int, @JvmField val variant: Int) : Lambda<Int>(2), Function2<Any, Int, Int> {
    /**
     * Both arguments are ignored, so the result depends only on the value captured at
     * construction.
     */
    override fun invoke(receiver: Any, index: Int): Int {
        return value
    }
}
