/*
 * Wraps a single id string in a kept data class so code shrinking leaves its field name intact.
 */
package com.dormeren.app.ui.predictions.gardeRen.entity

import androidx.annotation.Keep

@Keep
data class BuyGardeRenRequest(
    val id: String
)
