/*
 * Click handler that launches one of four coroutines on the given scope, each built from the
 * captured context and view model. The kind picks the coroutine, and invoke returns Unit straight
 * away.
 */
package app.register.flow

import android.content.Context
import app.callbacks2.CoinsObserverJob
import app.callbacks2.ProfileObserverJob
import app.profile.ProfileEditViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class LaunchScopeAction(
    val scope: CoroutineScope,
    val context: Context,
    val viewModel: ProfileEditViewModel,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 launches ShowSecondaryDialogAction, kind 1 ShowErrorDialogAction, kind 2
        // ProfileObserverJob, and any other kind CoinsObserverJob.
        when (kind) {
            0 -> scope.launch(block = ShowSecondaryDialogAction(context, viewModel, null) as suspend CoroutineScope.() -> Unit)
            1 -> scope.launch(block = ShowErrorDialogAction(context, viewModel, null) as suspend CoroutineScope.() -> Unit)
            2 -> scope.launch(block = ProfileObserverJob(context, viewModel, null) as suspend CoroutineScope.() -> Unit)
            else -> scope.launch(block = CoinsObserverJob(context, viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }
}
