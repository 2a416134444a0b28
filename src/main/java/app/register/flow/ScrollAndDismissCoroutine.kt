/*
 * Suspending submit step for the profile edit sheet. It dismisses with true on a successful submit
 * and otherwise scrolls back to the top.
 */
package app.register.flow

import androidx.compose.foundation.ScrollState
import app.profile.ProfileEditViewModel
import kotlinx.coroutines.CoroutineScope

class ScrollAndDismissCoroutine(
    val viewModel: ProfileEditViewModel,
    val scrollState: ScrollState,
    val onDismissRequest: Function1<Any?, Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.submit()) {
            onDismissRequest.invoke(true)
        } else {
            // The dismiss callback is not called on failure, so the sheet stays open.
            scrollState.animateScrollTo(0)
        }
    }
}
