/*
 * Click handler that starts profile submission in a new coroutine on the given scope.
 */
package app.register.flow

import androidx.compose.foundation.ScrollState
import app.callbacks2.ProfileCheckCoroutine
import app.profile.ProfileEditViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class ScrollDismissAction(
    val scope: CoroutineScope,
    val viewModel: ProfileEditViewModel,
    val scrollState: ScrollState,
    val onDismissRequest: Function1<Any?, Any?>,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 runs ScrollAndDismissCoroutine, and any other kind hands the same view model,
        // scroll state and dismiss callback to ProfileCheckCoroutine.
        when (kind) {
            0 -> scope.launch(block = ScrollAndDismissCoroutine(viewModel, scrollState, onDismissRequest) as suspend CoroutineScope.() -> Unit)
            else -> scope.launch { ProfileCheckCoroutine(viewModel, scrollState) { onDismissRequest(it) } }
        }
        return Unit
    }
}
