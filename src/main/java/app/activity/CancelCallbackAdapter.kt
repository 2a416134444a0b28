/*
 * Wraps a no-argument callback as a function value that calls it when invoked.
 */
package app.activity

class CancelCallbackAdapter(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
