/*
 * Gson model of a chart response: an image URL, planet positions, an aspect table and several
 * house report lists. Every parameter has a default, so keys missing from the JSON keep them.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Chart(
    @FieldKey("chart_url")
    var chartUrl: String = "",
    @FieldKey("planetary_positions")
    var planets: List<Planet> = emptyList(),
    @FieldKey("aspect_table")
    var aspects: List<Aspect> = emptyList(),
    @FieldKey("keys_chart")
    var keyReports: List<HouseReport> = emptyList(),
    @FieldKey("planets_houses")
    val planetReports: List<HouseReport> = emptyList(),
    @FieldKey("house_cusps_list")
    val houseCusps: List<HouseReport> = emptyList(),
    @FieldKey("rising_sign_info")
    val risingSign: HouseReport? = null
)
