/*
 * Loads another alleria page by passing true to loadAlleriaPage.
 */
package app.mirelia

suspend fun loadMoreAlleriaCoroutine(viewModel: AlleriaViewModel) {
    viewModel.loadAlleriaPage(true)
}
