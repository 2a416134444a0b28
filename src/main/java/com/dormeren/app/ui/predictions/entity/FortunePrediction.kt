/*
 * Kept model of one prediction entry, pairing an element with report text.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep

@Keep
data class FortunePrediction(
    val element: String = "",
    val report: String = ""
) {

}
