/*
 * Gson model of a credits change; earningCredits defaults to 0.0 when constructed in Kotlin
 * without it.
 */
package com.dormeren.app.ui.payment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CreditsChangedEvent(
    @field:FieldKey("u_cash")
    val credits: Double,
    @field:FieldKey("u_earning_cash")
    val earningCredits: Double = 0.0,
)
