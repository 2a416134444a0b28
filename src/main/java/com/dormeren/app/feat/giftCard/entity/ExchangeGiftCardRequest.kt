/*
 * Request body carrying a single code, which Gson writes under the "redeem_code" key.
 */
package com.dormeren.app.feat.giftCard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ExchangeGiftCardRequest(
    @FieldKey("redeem_code")
    val giftCardCode: String
)
