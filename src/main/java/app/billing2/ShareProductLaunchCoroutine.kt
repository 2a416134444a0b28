/*
 * Passes a ShareProductPostCoroutine, carrying the shareOnly flag, to viewModel.connectThen.
 */
package app.billing2

internal class ShareProductLaunchCoroutine(
    private val viewModel: BillingViewModel,
    private val shareOnly: Boolean
) {
    suspend operator fun invoke() {
        viewModel.connectThen(ShareProductPostCoroutine(viewModel, shareOnly))
    }
}
