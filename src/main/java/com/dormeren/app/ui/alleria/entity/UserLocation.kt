/*
 * Holds a place's coordinates, time zone fields and country as strings and builds a display label.
 */
package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserLocation(
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("name") val name: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("timezone_gmt") val timezoneOffset: String,
    val country: String
) {
    // Falls back to the location name when no state has been set
    @Transient
    var belongState: String = ""
        get() = if (field.isNullOrEmpty()) name else field

    /**
     * With state unset, name Paris and country France yield "Paris, Paris, France", since
     * belongState falls back to name.
     */
    val displayName: String
        get() = "$name, $belongState, $country"
}
