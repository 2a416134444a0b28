/*
 * Pairs a day's timestamp with a tarot card, which may be absent.
 */
package app.predictions.model

import com.dormeren.app.feat.predictions.entity.TarotCard

data class DayFortune(
    val dayTime: Long,
    val card: TarotCard?
)
