/*
 * Suspends while the view model verifies the given order id.
 */
package app.mirelia

suspend fun alleriaVerifyCoroutine(viewModel: AlleriaViewModel, orderId: String) {
    viewModel.verifyOrder(orderId)
}
