/*
 * Suspend lambda form of the completion check. It holds the view model, context and nav controller
 * until a coroutine launcher runs it.
 */
package app.challenge.ui

import android.content.Context
import androidx.navigation.NavHostController
import app.challenge2.ChallengeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [ChallengeCompletionCheck] in the launchable form the congratulation screen's close starts it in
 * (ScopedActionLambda kind 12). The last argument (a continuation the callers pass as null) is not
 * used.
 */
class ChallengeFinishCoroutine(
    private val challengeVM: ChallengeViewModel,
    private val context: Context,
    private val navController: NavHostController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new ChallengeCompletionCheck is built on each invocation, and the launching scope is
        // not handed to it.
        ChallengeCompletionCheck(challengeVM, context, navController).run()
    }
}
