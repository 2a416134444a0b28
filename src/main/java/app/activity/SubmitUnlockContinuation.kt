/*
 * Submits the entered code from a coroutine scope: it sets loading, clears unlocked, awaits
 * onSubmit with code.value, then clears loading. Only a false result is recorded, so after a
 * success unlocked stays null.
 */
package app.activity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SubmitUnlockContinuation(
    private val onSubmit: suspend (String) -> Boolean,
    private val isLoading: MutableState<Boolean>,
    private val unlocked: MutableState<Boolean?>,
    private val code: MutableState<String>
) {
    suspend operator fun CoroutineScope.invoke() {
        isLoading.value = true
        unlocked.value = null
        val success = onSubmit(code.value)
        if (!success) {
            unlocked.value = false
        }
        isLoading.value = false
    }
}
