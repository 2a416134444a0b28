package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * credits is a Double, so fractional credit values are kept.
 */
@Keep
data class ExchangeResult(
    @b_2("credist")
    val credits: Double,
    @b_2("alleria_free_num")
    val timesOfFreeAlleria: Int,
)
