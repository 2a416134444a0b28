/*
 * Passes a RefreshCoroutine for this view model to viewModel.connectThen.
 */
package app.billing2

internal class LoadProductsCoroutine(
    private val viewModel: BillingViewModel
) {
    suspend operator fun invoke() {
        viewModel.connectThen(RefreshCoroutine(viewModel))
    }
}
