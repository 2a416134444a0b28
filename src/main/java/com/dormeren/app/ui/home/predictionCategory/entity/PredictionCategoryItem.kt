/*
 * Pairs an UnlockType with its PredictionUnlockState and an optional image read from img.
 */
package com.dormeren.app.ui.home.predictionCategory.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey
import unlock.UnlockType

@Keep
data class PredictionCategoryItem(
    val type: UnlockType,
    val unlockState: PredictionUnlockState,
    @FieldKey("img")
    val imgUrl: String? = null
)
