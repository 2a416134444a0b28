/*
 * A suspend function object. Each invoke sends a new daily tarot request through the ViewModel's
 * tarotApiRepository.execute and returns its HttpResult, so failures are handled the way execute
 * handles them.
 */
package app.prediction

import com.dormeren.app.feat.predictions.entity.TarotCard
import com.helper.base.network.HttpResult
import kotlin.coroutines.Continuation

/**
 * The request behind the daily tarot: fetches the user's card of the day.
 * [continuation] is the caller's (unused here, as for the other request jobs).
 */
class DailyFetchCoroutine(
    private val viewModel: TarotViewModel,
    private val continuation: Continuation<*>?
) : suspend () -> HttpResult<TarotCard> {
    override suspend fun invoke(): HttpResult<TarotCard> =
        viewModel.tarotApiRepository.execute { viewModel.tarotApiRepository.tarotApi().getDailyTarot() }
}
