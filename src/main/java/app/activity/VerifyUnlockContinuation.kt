/*
 * Validates the current code from a coroutine scope: it resets unlocked to null, marks loading,
 * stores the validateRedeemCode result in unlocked, then clears loading. Unlike the submit step,
 * it records both true and false.
 */
package app.activity

import androidx.compose.runtime.MutableState
import app.home.prediction.PredictionCategoryViewModel
import kotlinx.coroutines.CoroutineScope

class VerifyUnlockContinuation(
    private val repo: PredictionCategoryViewModel,
    private val unlocked: MutableState<Boolean?>,
    private val isLoading: MutableState<Boolean>,
    private val code: MutableState<String>
) {
    suspend operator fun CoroutineScope.invoke() {
        unlocked.value = null
        isLoading.value = true
        unlocked.value = repo.validateRedeemCode(code.value)
        isLoading.value = false
    }
}
