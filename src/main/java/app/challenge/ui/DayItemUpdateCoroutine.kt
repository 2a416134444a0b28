/*
 * Suspend lambda that submits one challenge day through the view model, in the form a coroutine
 * launcher takes.
 */
package app.challenge.ui

import app.challenge2.ChallengeViewModel
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the challenge day that was opened ([ChallengeViewModel.submitChallengeDay], which skips
 * a day the cached list already counts). The last argument (a continuation the callers pass as
 * null) is not used.
 */
class DayItemUpdateCoroutine(
    private val challengeVM: ChallengeViewModel,
    private val item: ChallengeDayItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The launching scope is not used. The submit runs in whatever coroutine invokes this, and
        // any value it returns is dropped.
        challengeVM.submitChallengeDay(item)
    }
}
