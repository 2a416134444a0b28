/*
 * Carries a single remaining free-count value, read by Gson from the alleria_free_num key.
 */
package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnlockAlleriaOrderResponse(
    @SerializedName("alleria_free_num") val timesOfFreeAlleria: Int
)
