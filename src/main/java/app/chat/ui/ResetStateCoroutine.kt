/*
 * Closes a bottom sheet, then clears the state it showed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Hides the sheet, then clears the state it showed. */
class ResetStateCoroutine(
    private val sheetState: SheetState,
    private val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide suspends until the sheet is gone, so clearing the state first would empty a sheet
        // still on screen.
        sheetState.hide()
        state.value = null
    }
}
