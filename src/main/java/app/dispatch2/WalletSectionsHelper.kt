/*
 * Launches each wallet section's action on the scope it is given, so cancelling that scope also
 * cancels the action.
 */
package app.dispatch2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The wallet sections' buttons, as the screen launcher cases run them (app/earnings/LaunchInitTask
 * cases 5 to 7): each launches its block on the section's scope.
 */
object WalletSectionsHelper {
    /** The coins exchange dialog (showCheckInDialog type 2), as [ToastCoroutine] opens it. */
    @Suppress("UNCHECKED_CAST")
    fun openExchange(scope: CoroutineScope, context: Context) {
        // ToastCoroutine, built from the context and a null second argument, is passed to launch
        // as its block through an unchecked cast. It must therefore be invocable as a suspend
        // block on the scope.
        scope.launch(block = ToastCoroutine(context, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The credits top-up screen, as [AlertCoroutine] opens it. */
    fun openCreditsTopUp(scope: CoroutineScope, context: Context) {
        // scope.launch(block = AlertCoroutine(context)): ActivityLauncher.launch, the screen AlertCoroutine starts, is declared nowhere; left out (can't compile; README)
    }

    /** The stars top-up dialog. */
    fun openStarsTopUp(scope: CoroutineScope, context: Context) {
        scope.launch(block = ShowTopUpStarsDialogCoroutine(context))
    }
}
