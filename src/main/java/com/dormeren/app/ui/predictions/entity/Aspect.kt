/*
 * Holds one aspect between two planets as read by Gson; the snake_case JSON keys map onto the
 * annotated fields, and missing keys keep their defaults.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keeps code shrinking from renaming or removing the class, so Gson can still match its field
 * names.
 */
@Keep
data class Aspect(
    @FieldKey("aspecting_planet")
    var aspectingPlanet: String = "",
    @FieldKey("aspected_planet")
    var aspectedPlanet: String = "",
    @FieldKey("aspecting_planet_id")
    var aspectingPlanetId: Int = 0,
    @FieldKey("aspected_planet_id")
    var aspectedPlanetId: Int = 0,
    var type: String = "",
    var orb: Double = 0.0,
    var diff: Double = 0.0,
    var planetOne: String = "",
    var planetTwo: String = "",
    var obr: Double = 0.0,
    var aspect: String = ""
)
