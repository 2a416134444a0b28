/*
 * Reloads the view model's two result lists. It sets loading, fetches on the IO dispatcher and
 * toasts any error message. When data is present, it replaces historyResults with the mbti entries
 * and testResults with the test entries. Loading is cleared even if no data came back.
 */
package app.garderen

import app.dispatch.showInfoToast
import app.prediction.garderen.LoadGardeRenAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadHistoryJob(private val viewModel: GardeRenViewModel) {
    suspend fun run() {
        if (!viewModel.loading.value) {
            viewModel.loading.value = true
        }

        val result = withContext(Dispatchers.IO) {
            viewModel.repository.request(LoadGardeRenAction(viewModel.repository))
        }
        if (result.shouldToastError()) {
            result.message?.let(::showInfoToast)
        }
        // Without data, both lists keep their previous contents.
        result.data?.let {
            if (viewModel.historyResults.isNotEmpty()) {
                viewModel.historyResults.clear()
            }
            if (viewModel.testResults.isNotEmpty()) {
                viewModel.testResults.clear()
            }
            it.mbti?.let(viewModel.historyResults::addAll)
            it.test?.let(viewModel.testResults::addAll)
        }
        viewModel.loading.value = false
    }
}
