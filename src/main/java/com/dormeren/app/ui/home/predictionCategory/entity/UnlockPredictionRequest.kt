/*
 * Request body naming the prediction type to unlock, with an optional code sent as redeem_code.
 */
package com.dormeren.app.ui.home.predictionCategory.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UnlockPredictionRequest(
    val type: String,
    @FieldKey("redeem_code")
    val redeemCode: String?,
)
