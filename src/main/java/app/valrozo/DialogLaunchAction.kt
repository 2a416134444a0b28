/*
 * Click handler that dismisses a bottom sheet by launching a coroutine in the given scope. kind
 * picks the work: 0 hides the sheet and clears the delegate inline, 1 runs a ResetStateCoroutine,
 * and any other value runs a ResetFlagJob.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.valrozo

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.chat.ui.ResetStateCoroutine
import app.feature.compose.ResetFlagJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialogLaunchAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val delegate: MutableState<Any?>,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {

                // launch returns at once, so the sheet is hidden after invoke has already
                // returned.
                scope.launch {
                    sheetState.hide()
                    delegate.value = null
                }
                Unit

            }
            1 -> {
                // This branch returns the launched Job while the others return Unit, which is why
                // invoke is typed as Any.
                scope.launch(block = ResetStateCoroutine(sheetState, delegate))
            }
            else -> {

                scope.launch(block = ResetFlagJob(sheetState, delegate))
                Unit

            }
        }
    }
}
