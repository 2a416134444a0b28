package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import ct.b_2

@Keep
data class UnlockAlleriaOrderResponse(
    @b_2("alleria_free_num") val timesOfFreeAlleria: Int
)
