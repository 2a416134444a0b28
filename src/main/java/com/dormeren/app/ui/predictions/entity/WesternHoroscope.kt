/*
 * Horoscope chart of planets, houses, aspects and angles, defaulting to empty lists and 0.0.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep

@Keep
data class WesternHoroscope(
        var planets: List<Planet> = emptyList(),
        var houses: List<House> = emptyList(),
        var ascendant: Double = 0.0,
        var midheaven: Double = 0.0,
        var vertex: Double = 0.0,
        var lilith: Lilith = Lilith(),
        var aspects: List<Aspect> = emptyList(),
)
