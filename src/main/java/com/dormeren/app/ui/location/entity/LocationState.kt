package com.dormeren.app.ui.location.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A state of a country (user/get-state): the abbreviation the city lookup sends, and its name. */
@Keep
data class LocationState(
    @SerializedName(value = "state_abbr", alternate = ["abbr"]) val stateId: String,
    @SerializedName("name") val name: String
)
