package com.dormeren.app.ui.home.v2.horoscope.entity

import androidx.annotation.Keep
import ct.b

/**
 * predictionList is nullable, so readers must handle a null list.
 */
@Keep
data class HoroscopeDetails(
    @field:b("sun_sign") val sunSign: String,
    @field:b("prediction") val predictionList: List<HoroscopePrediction>?
)
