package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class UnlockAlleriaOrderResponse(
    @b_2("alleria_free_num") val timesOfFreeAlleria: Int
)
