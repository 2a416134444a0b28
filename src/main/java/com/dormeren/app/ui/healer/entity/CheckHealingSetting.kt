/*
 * Gson model that maps the integers set_time and set_price to timeSet and priceSet.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CheckHealingSetting(
    @FieldKey("set_time") val timeSet: Int,
    @FieldKey("set_price") val priceSet: Int
)
