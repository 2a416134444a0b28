/*
 * Reloads the first, unfiltered page of the view model's contacts.
 */
package app.message.collective

class RefreshPageCoroutine(val viewModel: CollectiveMessageViewModel) {
    suspend operator fun invoke() {
        viewModel.fetchPage()
    }
}
