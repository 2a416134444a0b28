/*
 * A launch body that ignores its scope argument and suspends until the view model's submit
 * returns; an exception from submit ends the launched coroutine.
 */
package app.healer.report

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The become-creator form's submit, launched in the view model's scope: runs [HealerViewModel.submit]
 * (photo upload, then the request). [completion] is the caller's (unused here, as for the other
 * request jobs).
 */
class CreatorSubmitContinuation(
    private val viewModel: HealerViewModel,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submit()
    }
}
