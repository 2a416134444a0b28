/*
 * A suspend function object, invoked with a coroutine scope, that runs one partner deletion
 * through the view model's serviceHolder and reports the outcome back to the view model.
 */
package app.prediction

import app.astrology.IdRequestJob
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the partner [partnerId] (partner/delete-partner) and, once the server agrees, takes it
 * off [viewModel]'s partners; a refusal shows the server's message. [showLoading] shows the
 * loading state while the call runs. The last argument (a continuation the callers pass as null)
 * is not used.
 */
class RemovePartnerCoroutine(
    private val showLoading: Boolean,
    private val viewModel: AlleriaViewModel,
    private val partnerId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showLoading) viewModel.showLoading(true)
        val result = viewModel.serviceHolder.execute(IdRequestJob(viewModel.serviceHolder, partnerId))
        // Loading is hidden before the result is read, so on failure the error appears with the
        // loading state already gone; both toggles follow the same flag, so they always come in
        // pairs.
        if (showLoading) viewModel.showLoading(false)
        if (result.resultOk()) viewModel.onPartnerDeleted(partnerId) else viewModel.showError(result.message)
    }
}
