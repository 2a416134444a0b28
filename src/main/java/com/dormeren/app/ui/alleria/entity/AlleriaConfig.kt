package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The user's Alleria allowance: free readings left and the credits balance. */
@Keep
data class AlleriaConfig(
    @SerializedName("alleria_free_num") val timesOfFreeAlleria: Int = 0,
    val credits: Double = 0.0,
    /** The credits one reading costs once the free ones are used. */
    @SerializedName("alleria_price") val alleriaPrice: Double = 0.0,
)
