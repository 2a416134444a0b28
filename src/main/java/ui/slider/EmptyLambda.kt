/*
 * No-op zero-argument callback, passed as the drag-cancel handler so a cancelled drag changes
 * nothing.
 */
package ui.slider

object EmptyLambda : () -> Unit {

    override fun invoke() {
    }

}
