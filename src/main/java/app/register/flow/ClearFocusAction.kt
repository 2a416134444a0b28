package app.register.flow

import android.content.Context
import app.callbacks2.BalanceObserverJob
import app.profile.ProfileEditViewModel
import r3.a1_2
import r3.e2_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import x2.g

/**
 * Any kind other than 0 takes the balance branch; both branches clear focus and call onClear, when
 * present, before launching their job on scope.
 */
class ClearFocusAction(
    val focusManager: g,
    val onClear: e2_2?,
    val scope: CoroutineScope,
    val context: Context,
    val viewModel: ProfileEditViewModel,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Focus is cleared before the dialog job launches, so the dialog never opens with
                // an input still focused.
                g.a(focusManager)
                (onClear as a1_2?)?.a()
                scope.launch(block = ShowPrimaryDialogAction(context, viewModel) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                g.a(focusManager)
                (onClear as a1_2?)?.a()
                scope.launch(block = BalanceObserverJob(context, viewModel) as suspend CoroutineScope.() -> Unit)
            }
        }
        return Unit
    }
}
