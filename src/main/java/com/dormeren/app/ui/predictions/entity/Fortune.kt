/*
 * Gson model of a sun-sign prediction with dated element reports and an optional lua text, whose
 * JSON key is its own field name.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Fortune(
    @FieldKey("sun_sign")
    val sunSign: String = "",
    @FieldKey("prediction_date")
    val predictionDate: String = "",
    @FieldKey("prediction")
    val predictionList: List<FortunePrediction> = emptyList(),
    val lua: String? = null,
    @FieldKey("lua_title")
    val luaTitle: String? = ""
)
