/*
 * Kept model of one house: its number, sign and degree.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep

@Keep
data class House(
    var house: Int = 0,
    var sign: String = "",
    var degree: Double = 0.0,
) {
}
