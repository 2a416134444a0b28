/*
 * Click handler that clears focus and hides the software keyboard, then launches a coroutine on
 * the given scope with the captured context and view model. Kind 0 launches
 * ShowPrimaryDialogAction and every other kind launches BalanceObserverJob. The invoke call
 * returns as soon as the coroutine is launched, without waiting for it.
 */
package app.register.flow

import android.content.Context
import app.callbacks2.BalanceObserverJob
import app.profile.ProfileEditViewModel
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    val focusManager: FocusManager,
    val onClear: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val context: Context,
    val viewModel: ProfileEditViewModel,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Focus is cleared and the keyboard hidden before the launch, and a null keyboard
                // controller just skips the hide.
                focusManager.clearFocus()
                (onClear as SoftwareKeyboardController?)?.hide()
                scope.launch(block = ShowPrimaryDialogAction(context, viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                focusManager.clearFocus()
                (onClear as SoftwareKeyboardController?)?.hide()
                scope.launch(block = BalanceObserverJob(context, viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        return Unit
    }
}
