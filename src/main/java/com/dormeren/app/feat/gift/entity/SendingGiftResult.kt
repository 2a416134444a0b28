/*
 * Reply to sending a gift: gold maps to starsNum and u_cash to myCredits, and either may be null.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SendingGiftResult(
    @FieldKey("gold") val starsNum:Long?,
    @FieldKey("u_cash") val myCredits:Double?
)
