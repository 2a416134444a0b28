package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Coordinates and timezone values are kept as strings, not numbers. The backing field of
 * belongState is marked transient.
 */
@Keep
data class UserLocation(
    @b_2("latitude") val latitude: String,
    @b_2("longitude") val longitude: String,
    @b_2("name") val name: String,
    @b_2("timezone") val timezone: String,
    @b_2("timezone_gmt") val timezoneOffset: String,
    val country: String
) {
    // Falls back to the location name when no state has been set
    @Transient
    var belongState: String = ""
        get() = if (field.isNullOrEmpty()) name else field

    /**
     * With no state set, the name appears twice, as in "Paris, Paris, France".
     */
    val displayName: String
        get() = "$name, $belongState, $country"
}
