/*
 * A callback that receives a result typed only as Any? and casts it according to kind, so one
 * class serves both tarot requests; a kind other than 0 or 1 does nothing.
 */
package app.prediction

import app.base.Resource
import app.media2.ContactsNavComposable
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.helper.base.network.HttpResult

/**
 * Takes the result of a tarot request ([kind] 0: [LoadTarotCards]): the suggested questions go to
 * the view model's card list, a failure's message is shown.
 * Kind 1 ([DailyFetchCoroutine]): today's card goes to the view model and is kept as the day's cached card.
 */
class ResultHandler(private val viewModel: TarotViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val questions = result as HttpResult<List<TarotQuestion>>
                // A successful result without data still posts, as an empty list.
                if (questions.resultOk()) viewModel.cardListLiveData.value = Resource(questions.data.orEmpty())
                else viewModel.showError(questions.message)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val daily = result as HttpResult<TarotCard>
                val card = daily.data
                if (daily.resultOk() && card != null) {
                    // The card is cached before it is posted, so observers reacting to the new
                    // value already find it in the cache.
                    ContactsNavComposable.cacheTodayCard(card)
                    viewModel.cardsLiveData.value = card
                } else viewModel.showError(daily.message)
            }
        }
    }
}
