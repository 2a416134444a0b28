/*
 * Holds a code and its credit value, both as strings, mapped by Gson to the "redeem_code" and
 * "redeem_credits" keys.
 */
package com.dormeren.app.feat.giftCard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GiftCard(
    @FieldKey("redeem_code")
    val giftCardCode: String,

    @FieldKey("redeem_credits")
    val giftCardValue: String,
)
