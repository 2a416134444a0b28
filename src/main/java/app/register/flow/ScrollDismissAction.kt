package app.register.flow

import androidx.compose.foundation.w2_2
import app.callbacks2.ProfileCheckCoroutine
import app.profile.ProfileEditViewModel
import x10.c0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 submits and either dismisses or scrolls; any other kind runs the profile check coroutine
 * with the same arguments.
 */
class ScrollDismissAction(
    val scope: CoroutineScope,
    val viewModel: ProfileEditViewModel,
    val scrollState: w2_2,
    val onDismissRequest: Function1<Any?, Any?>,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> c0_2.x(scope, null, null, ScrollAndDismissCoroutine(viewModel, scrollState, onDismissRequest), 3)
            else -> c0_2.x(scope, null, null, ProfileCheckCoroutine(viewModel, scrollState, onDismissRequest), 3)
        }
        return Unit
    }
}
