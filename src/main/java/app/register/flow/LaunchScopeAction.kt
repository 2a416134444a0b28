package app.register.flow

import android.content.Context
import app.callbacks2.CoinsObserverJob
import app.callbacks2.ProfileObserverJob
import app.profile.ProfileEditViewModel
import x10.c0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Kind picks the job: 0 secondary dialog, 1 error dialog, 2 profile observer, anything else coins
 * observer.
 */
class LaunchScopeAction(
    val scope: CoroutineScope,
    val context: Context,
    val viewModel: ProfileEditViewModel,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // The trailing 3 is passed identically for every kind, so only the job differs between
            // branches.
            0 -> c0_2.x(scope, null, null, ShowSecondaryDialogAction(context, viewModel), 3)
            1 -> c0_2.x(scope, null, null, ShowErrorDialogAction(context, viewModel), 3)
            2 -> c0_2.x(scope, null, null, ProfileObserverJob(context, viewModel), 3)
            else -> c0_2.x(scope, null, null, CoinsObserverJob(context, viewModel), 3)
        }
        return Unit
    }
}
