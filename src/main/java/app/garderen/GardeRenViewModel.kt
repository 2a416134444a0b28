/*
 * Keeps Compose state for a loading flag, a submitting flag and two observable lists of results.
 * fetchTestResultItems hands the view model to LoadHistoryJob, which refills both lists.
 * submitResult sends a buy request for one result and, on success, marks the matching entry in
 * each list as paid. Both paths run the network call on the IO dispatcher and show any error
 * message as a toast.
 */
package app.garderen

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.base.BaseViewModel
import app.dispatch.showInfoToast
import app.order.actions.ConfirmDialog
import app.prediction.garderen.BuyGardeRenAction
import app.prediction.garderen.GardeRenRepository
import com.dormeren.app.App
import com.dormeren.app.ui.predictions.gardeRen.entity.BuyGardeRenRequest
import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * GardeRen 界面 ViewModel
 */
class GardeRenViewModel(
    val repository: GardeRenRepository
) : BaseViewModel() {

    /**
     * Starts true, so the screen shows loading until the first LoadHistoryJob run clears it.
     */
    val loading = mutableStateOf(true)
    val submitting = mutableStateOf(false)
    val historyResults = mutableStateListOf<GardeRenResult>()
    val testResults = mutableStateListOf<GardeRenResult>()

    /** Reloads both result lists (LoadHistoryJob) in the view model's scope. */
    fun fetchTestResultItems() {
        viewModelScope.launch { LoadHistoryJob(this@GardeRenViewModel).run() }
    }

    /**
     * Must be called from a coroutine; returns true only when the buy request succeeded.
     */
    suspend fun submitResult(result: GardeRenResult): Boolean {
        submitting.value = true
        val result2 = withContext(Dispatchers.IO) {
            repository.request(BuyGardeRenAction(repository, BuyGardeRenRequest(result.id)))
        }
        if (result2.shouldToastError()) {
            result2.message?.let(::showInfoToast)
        }
        // Code 502 opens a ConfirmDialog on the current activity; nothing is shown when that
        // activity is missing or is not a ComponentActivity.
        if (result2.code == 502){
            (App.currentActivity?.get() as? ComponentActivity)?.let { activity ->
                ConfirmDialog(activity).show()
            }
        }
        if (result2.resultOk()) {
            val historyIndex = historyResults.indexOfFirst { it.id == result.id }
            if (historyIndex != -1) {
                // Writes a new element instead of mutating one, so observers of the state list see
                // the change; an entry with hasPaid 0 is replaced by a copy of the passed result
                // with hasPaid 1.
                historyResults[historyIndex] = result.copy(
                    hasPaid = 1
                )
            }

            // The same id may sit in both lists; only the first match in each list is updated.
            val testIndex = testResults.indexOfFirst { it.id == result.id }
            if (testIndex != -1) {
                testResults[testIndex] =
                        result.copy(
                            hasPaid = 1
                        )
            }
        }
        submitting.value = false
        return result2.resultOk()
    }
}
