/*
 * A two-argument function that ignores both arguments and returns the stored value.
 */
package app.callbacks2

class ConstantIntLambda(private val value: Int, private val state: Int) :
    (Any, Int) -> Int {
    override fun invoke(receiver: Any, index: Int): Int {
        return value

    }
}
