package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * myCredits is nullable, unlike the two Long balances.
 */
@Keep
data class ExchangeCoinToStarResult(
    @b_2("u_diamond")
    val myCoins: Long,
    @b_2("u_coin")
    val myStars: Long,
    @b_2("u_cash")
    val myCredits: Double?,
)
