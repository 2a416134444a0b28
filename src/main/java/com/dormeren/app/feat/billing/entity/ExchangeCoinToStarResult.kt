/*
 * Maps u_diamond to myCoins, u_coin to myStars and the nullable u_cash to myCredits, so names
 * differ from keys.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExchangeCoinToStarResult(
    @SerializedName("u_diamond")
    val myCoins: Long,
    @SerializedName("u_coin")
    val myStars: Long,
    @SerializedName("u_cash")
    val myCredits: Double?,
)
