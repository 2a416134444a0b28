/*
 * Gson-mapped horoscope data: a sun sign with a nullable list of predictions.
 */
package com.dormeren.app.ui.home.v2.horoscope.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoroscopeDetails(
    @field:SerializedName("sun_sign") val sunSign: String,
    @field:SerializedName("prediction") val predictionList: List<HoroscopePrediction>?
)
