package com.dormeren.app.ui.location.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A country of the location picker (user/position-country): its ISO code and its name. */
@Keep
data class LocationCountry(
    @SerializedName(value = "iso", alternate = ["country_iso"]) val iso: String,
    @SerializedName("name") val country: String
)
