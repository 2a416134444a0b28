/*
 * Holds the Compose state for the prediction category screen and unlocks or validates predictions
 * through the repository. Creating the view model starts loading categories in viewModelScope. A
 * successful unlockPrediction replaces the matching entry in both the session list and
 * predictionItems, so both carry the unlocked flag and PDF link. Error toasts are shown from the
 * response before the boolean result is returned.
 */
package app.home.prediction

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.dispatch.DownloadViewModel
import app.dispatch.showInfoToast
import app.prediction.unlock.PredictionUnlockRepository
import app.prediction.unlock.unlock
import app.profile.ui.UserSession
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionRequest
import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PredictionCategoryViewModel(
    val unlockRepository: PredictionUnlockRepository,
) : DownloadViewModel() {

    /**
     * Starts true and is set to false only when loading finds at least one unlocked prediction.
     */
    val categoriesLoading = mutableStateOf(true)
    val predictionItems = mutableStateListOf<PredictionCategoryItem>()

    val redeemResult = mutableStateOf<PredictionCategoryItem?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    @JvmField
    val lastUnlockedItem = mutableStateOf<PredictionCategoryItem?>(null)

    init {
        viewModelScope.launch { loadPredictionCategories() }
    }

    /**
     * Sends the item's type with the optional code. On success it marks that type unlocked with
     * the returned PDF link, and it always returns whether the request succeeded.
     */
    suspend fun unlockPrediction(item: PredictionCategoryItem, redeemCode: String?): Boolean {
        val response = unlockRepository.unlock(
            UnlockPredictionRequest(
                type = item.unlockState.type,
                redeemCode = redeemCode
            )
        )

        if (response.shouldToastError()) response.message?.showInfoToast()
        if (response.resultOk()) {
            val newState = item.unlockState.copy(
                unlocked = 1,
                pdfUrl = response.data?.pdfUrl
            )

            // Update global unlocked predictions if present
            for (k in UserSession.unlockedPredictions.indices) {
                val p = UserSession.unlockedPredictions[k]
                // Only the first session entry with the same type is replaced; when none matches,
                // the session list is left as it was.
                if (p.type == item.unlockState.type) {
                    UserSession.unlockedPredictions.set(k, newState)
                    break
                }
            }

            // Update predictionItems list
            val idx = predictionItems.indexOf(item)
            // When the item is not found in the list, only the session entry changes and
            // lastUnlockedItem keeps its previous value.
            if (idx != -1) {
                val updatedItem = item.copy(unlockState = newState)
                predictionItems.set(idx, updatedItem)

                // Expose the updated item to Compose
                lastUnlockedItem.value = predictionItems[idx]
            }
        }

        return response.resultOk()
    }

    suspend fun validateRedeemCode(code: String): Boolean {
        // The request runs on the IO dispatcher; the toast is shown after control returns to the
        // caller's context.
        val result = withContext(Dispatchers.IO) { requestRedeemCodeValidation(code) }
        if (result.shouldToastError()) {
            result.message?.showInfoToast()
        }

        // A null body or a valid flag that is not true both count as an invalid code.
        return result.data?.valid == true
    }
}
