/*
 * Runs an optional callback. Selectors 1, 2, 3 and 20 skip a null callback, and every other
 * selector throws on null.
 */
package app.ui.callbacks

class ActionRunner(
    private val callback: (() -> Any?)?,
    private val selector: Int
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            1, 2, 3, 20 -> {
                callback?.invoke()
            }
            else -> {
                callback!!.invoke()
            }
        }
    }
}
