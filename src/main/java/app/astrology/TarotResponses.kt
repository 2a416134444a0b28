/*
 * Short names for the HttpResult types that the tarot endpoints return.
 */
package app.astrology

import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.dormeren.app.ui.predictions.entity.TarotQuestionResult
import com.helper.base.network.HttpResult

typealias TarotCardResultResponse = HttpResult<TarotCard>
/**
 * Wraps a list of TarotQuestion, the shape suggestTarotQuestions returns, not a list of TarotCard.
 */
typealias TarotDeckResultResponse = HttpResult<List<TarotQuestion>>
typealias TarotResultResponse = HttpResult<TarotQuestionResult>
