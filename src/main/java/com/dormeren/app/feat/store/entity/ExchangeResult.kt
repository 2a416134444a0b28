/*
 * Gson model of an exchange outcome, mapping JSON keys "credist" and "alleria_free_num" to credits
 * and timesOfFreeAlleria.
 */
package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExchangeResult(
    @SerializedName("credist")
    val credits: Double,
    @SerializedName("alleria_free_num")
    val timesOfFreeAlleria: Int,
)
