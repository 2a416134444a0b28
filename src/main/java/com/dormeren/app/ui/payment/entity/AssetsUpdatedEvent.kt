/*
 * Gson model of updated balances, with each property read from its annotated JSON key; coins and
 * stars may be null.
 */
package com.dormeren.app.ui.payment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class AssetsUpdatedEvent(
    @field:FieldKey("u_cash")
    val credits: Double,
    @field:FieldKey("u_diamond")
    val coins: Long?,     // Coins
    @field:FieldKey("u_coin")
    val stars: Long?      // Stars
)
