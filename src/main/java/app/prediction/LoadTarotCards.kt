/*
 * Wraps the suggested-questions request as a suspend function object, so it can be passed where a
 * suspend () -> HttpResult is expected; ResultHandler with kind 0 takes its result.
 */
package app.prediction

import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.helper.base.network.HttpResult
import kotlin.coroutines.Continuation
import app.astrology.TarotDeckRequestJob

/**
 * The request behind the AI spread's question cards: fetches the suggested tarot questions.
 * [continuation] is the caller's (unused here, as for the other request jobs).
 */
class LoadTarotCards(
    private val viewModel: TarotViewModel,
    private val continuation: Continuation<*>?
) : suspend () -> HttpResult<List<TarotQuestion>> {
    override suspend fun invoke(): HttpResult<List<TarotQuestion>> =
        viewModel.tarotApiRepository.execute(TarotDeckRequestJob(viewModel.tarotApiRepository))
}
