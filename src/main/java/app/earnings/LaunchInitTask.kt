/*
 * Acts as a no-argument callback that starts one action on the given scope each time it is
 * invoked, chosen by caseIndex and built with the same context. Indices 0 to 9 and 12 launch a
 * coroutine block directly. Indices 10 and 11, and any other value, go through
 * ChallengeTabScreenLauncher.launch instead. The task keeps no state between calls, so invoking it
 * twice starts the chosen action twice.
 */
package app.earnings

import android.content.Context
import app.challenge.ui.OpenStarEffect
import app.dispatch2.AlertCoroutine
import app.dispatch2.ShowTopUpStarsDialogCoroutine
import app.dispatch2.ToastCoroutine
import app.live.ui.CheckInLaunchCoroutine
import app.live.ui.NotificationLaunchCoroutine
import app.navigation.NavigationAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui2.OpenNotificationsAction
import ui2.OpenScheduleAction
import ui2.OpenSearchAction

class LaunchInitTask(
    val scope: CoroutineScope,
    val context: Context,
    val caseIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            // The block object is built now on the calling thread. Its body runs later inside the
            // launched coroutine, with the scope's context and the default start mode.
            0 -> scope.launch(
                block = EarningsLaunchCoroutine(context = context)
            )
            1 -> scope.launch(
                block = OpenNotificationsAction(context = context)
            )
            2 -> scope.launch(
                block = OpenScheduleAction(context = context)
            )
            3 -> scope.launch(
                block = OpenSearchAction(context = context)
            )
            4 -> scope.launch(
                block = NavigationAction(context = context)
            )
            5 -> scope.launch(
                block = AlertCoroutine(context = context)
            )
            6 -> scope.launch(
                block = ToastCoroutine(context = context)
            )
            7 -> scope.launch(
                block = ShowTopUpStarsDialogCoroutine(context = context)
            )
            8 -> scope.launch(
                block = CheckInLaunchCoroutine(context = context)
            )
            9 -> scope.launch(
                block = NotificationLaunchCoroutine(context = context)
            )
            // These share the fallback with the else branch, so caseIndex 42 or -1 also ends up in
            // ChallengeTabScreenLauncher, which receives the scope itself rather than a block.
            10, 11 -> ChallengeTabScreenLauncher.launch(scope, context)
            12 -> scope.launch(
                block = OpenStarEffect(context = context)
            )
            else -> ChallengeTabScreenLauncher.launch(scope, context)
        }
    }

}
