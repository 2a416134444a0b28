/*
 * Gson-mapped result of a tarot question: message, question text, an optional recommended healer,
 * cards and remaining question count.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class TarotQuestionResult(
        val message: String,
        val question: String,
        @FieldKey("recommend_healer")
        val recommendHealer: SimpleUser?,
        var cardList: List<TarotCard>? = null,
        @FieldKey("left_times")
        val leftQuestionTime:Int,
)
