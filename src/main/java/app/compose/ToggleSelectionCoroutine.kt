/*
 * Reloads the issue details, then clears the loading flag once the load completes.
 */
package app.compose

import androidx.compose.runtime.MutableState

class ToggleSelectionCoroutine(private val action: LoadIssueDetailsCoroutine, private val loadingState: MutableState<Boolean>){
    suspend fun run(){
        action.load()
        loadingState.value = false
    }
}
