/*
 * Sets the loading flag around loadInitial and clears it once loadInitial returns.
 */
package app.elrotro

internal class HealerLoadingWrapper(private val viewModel: HealerExpertViewModel) {
    suspend fun run() {
        viewModel.isLoading.value = true
        viewModel.loadInitial()
        viewModel.isLoading.value = false

    }
}
