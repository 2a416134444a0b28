/*
 * A two-argument function that ignores its arguments; every call returns the stored value.
 */
package app.live2

import kotlin.jvm.internal.Lambda

class ConstantResultLambda(private val value: Int, private val type: Int) :
    Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }
}
