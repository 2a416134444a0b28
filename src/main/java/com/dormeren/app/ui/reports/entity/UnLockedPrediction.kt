package com.dormeren.app.ui.reports.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/** One unlocked prediction report of the user's reports list: its title and the PDF it opens. */
@Keep
data class UnLockedPrediction(
    val reportTitle: String = "",
    @FieldKey("pdf_url")
    val pdfUrl: String = "",
)
