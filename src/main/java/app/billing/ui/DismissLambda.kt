/*
 * Adapts an ActionLambda to a () -> Unit callback by running it and discarding whatever it
 * returns.
 */
package app.billing.ui

class DismissLambda(private val onDismissRequest: ActionLambda, private val kind: Int) : () -> Unit {

    override fun invoke() {
        onDismissRequest.invoke()
    }
}
