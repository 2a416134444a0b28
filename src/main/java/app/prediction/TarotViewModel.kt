/*
 * Runs tarot readings through tarotApiRepository and holds their state as live data.
 * submitQuestion draws three cards and asks the question. On success it fills the deck, the text
 * and the reading history, then refreshes the suggested questions. validate picks the question to
 * ask, and fetchLastQuestion and fetchNextQuestion move position through the suggestions. The
 * redeem-code check, one card's meaning and the full deck are separate calls.
 */
package app.prediction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.astrology.TarotApiRepository
import app.astrology.TarotDeckRequestJob
import app.astrology.TarotReadingRequestJob
import app.base.BaseViewModel
import app.base.Resource
import app.network.ApiRequests
import app.network.api.UserApiRepository
import app.prediction.unlock.PredictionUnlockRepository
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeRequest
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.dormeren.app.ui.predictions.entity.TarotQuestionResult
import kotlinx.coroutines.launch

/**
 * A tarot reading: a question ([questionText]) is asked with three cards drawn from the 22 major
 * arcana; each reading is kept in [answersLiveData], and the suggested questions ([cardListLiveData])
 * can be stepped through and asked next.
 */
class TarotViewModel(
    @JvmField val tarotApiRepository: TarotApiRepository,
    @JvmField val predictionUnlockRepository: PredictionUnlockRepository,
    @JvmField val userApiRepository: UserApiRepository,
) : BaseViewModel() {
    @JvmField
    val questionText = MutableLiveData("")
    @JvmField
    val questionResultLiveData = MutableLiveData<Resource<TarotQuestionResult>>()
    @JvmField
    val cardListLiveData = MutableLiveData<Resource<List<TarotQuestion>>>()
    /**
     * Starts empty and only grows, by one entry per successful reading, in the order the questions
     * were asked.
     */
    @JvmField
    val answersLiveData = MutableLiveData<List<TarotQuestionResult>>(emptyList())
    @JvmField
    val loadingLiveData = MutableLiveData(false)
    /** The reading's text as it is shown. */
    @JvmField
    val flowLiveData = MutableLiveData<String>()
    /** The cards of the last reading. */
    @JvmField
    val tarotDeck = MutableLiveData<List<TarotCard>?>()
    /** Today's drawn card (the daily tarot), apart from the reading's deck. */
    @JvmField
    val cardsLiveData = MutableLiveData<TarotCard?>()
    /**
     * Index into the suggested questions; it starts at 0, and only showQuestion changes it, always
     * to an index that exists.
     */
    var position = 0

    /** Asks [question] with three distinct cards, each upright or reversed. */
    fun submitQuestion(question: String) {
        // A blank question such as "" or "   " returns before loading is shown or any card is
        // drawn.
        if (question.isBlank()) return
        // Picks three distinct numbers from 0 to 21 and pairs each with 0 or 1, joined by commas,
        // for example "4:1,17:0,9:1".
        val picked = (0 until 22).shuffled().take(3).joinToString(",") { "$it:${(0..1).random()}" }
        loadingLiveData.value = true
        viewModelScope.launch {
            val result = tarotApiRepository.execute(TarotReadingRequestJob(tarotApiRepository, question, picked))
            // Cleared once the reading returns and before the suggestions request, so that second
            // call runs without the loading state.
            loadingLiveData.value = false
            val reading = result.data
            if (!result.resultOk() || reading == null) return@launch showError(result.message)
            tarotDeck.value = reading.cardList
            flowLiveData.value = reading.message
            // A new list is built each time, so observers receive a fresh value rather than a
            // changed one.
            answersLiveData.value = answersLiveData.value.orEmpty() + reading
            questionResultLiveData.value = Resource(reading)
            val suggested = tarotApiRepository.execute(TarotDeckRequestJob(tarotApiRepository))
            // Suggestions are refreshed only after a successful reading; when this call fails, the
            // old list stays and no error is shown.
            if (suggested.resultOk()) cardListLiveData.value = Resource(suggested.data.orEmpty())
        }
    }

    private fun showQuestion(index: Int) {
        val questions = cardListLiveData.value?.data.orEmpty()
        // Out-of-range moves are ignored: fetchLastQuestion at position 0 asks for -1 and nothing
        // changes, and with no suggestions neither move does anything.
        if (index !in questions.indices) return
        position = index
        questionText.value = questions[index].content
    }

    fun fetchLastQuestion() = showQuestion(position - 1)

    fun fetchNextQuestion() = showQuestion(position + 1)

    /** Asks the question typed at [index] of the suggestions, or the suggestion itself when nothing is typed. */
    fun validate(index: Int, text: String?) {
        // Typed text wins unless it is blank; otherwise the suggestion at index is used. Text "  "
        // with index 2 asks the third suggestion, and an index with no suggestion leaves question
        // null.
        val question = text?.takeIf { it.isNotBlank() } ?: cardListLiveData.value?.data?.getOrNull(index)?.content
        if (question.isNullOrBlank()) return showError("Ask a question first")
        questionText.value = question
        submitQuestion(question)
    }

    /** Whether [code] is a valid redeem code. */
    suspend fun validateRedeemCode(code: String): Boolean {
        val result = predictionUnlockRepository.execute {
            predictionUnlockRepository.api.value.validateRedeemCode(ValidateRedeemCodeRequest(code))
        }
        if (!result.resultOk()) showError(result.message)
        // Only an explicit valid of true counts; a failed request or missing data gives false.
        return result.data?.valid == true
    }

    /** The one card whose meaning was last fetched by [drawCards]. */
    val singleCardLiveData = MutableLiveData<TarotCard?>()

    /** Fetches the meaning of the card [cardId] into [singleCardLiveData]. */
    fun drawCards(cardId: String) = viewModelScope.launch {
        val result = tarotApiRepository.execute(app.astrology.TarotCardRequestJob(tarotApiRepository, cardId))
        // On failure the previous card stays in singleCardLiveData and the message is shown.
        if (result.resultOk()) singleCardLiveData.value = result.data else showError(result.message)
    }

    /** The full deck, in the order the server gives it; empty (with the error shown) when the request fails. */
    suspend fun fetchAllCards(): List<TarotCard> {
        val result = tarotApiRepository.execute { tarotApiRepository.tarotApi().getAllTarotCards() }
        if (!result.resultOk()) showError(result.message)
        return result.data.orEmpty()
    }
}
