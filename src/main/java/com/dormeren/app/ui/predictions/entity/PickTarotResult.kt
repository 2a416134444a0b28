/*
 * Holds a tarot pick from JSON: the card list and the tarot_str string, each empty when absent.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class PickTarotResult(
    @FieldKey("card_list")
    var cardList: List<TarotCard> = emptyList(),
    @FieldKey("tarot_str")
    var tarotStr: String = "",
)
