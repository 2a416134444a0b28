/*
 * Result of an unlock: u_cash fills credits, and pdf_url may be null.
 */
package com.dormeren.app.ui.home.predictionCategory.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UnlockPredictionResponse(
    @FieldKey("u_cash")
    val credits: Double,
    @FieldKey("pdf_url")
    val pdfUrl: String?,
)
