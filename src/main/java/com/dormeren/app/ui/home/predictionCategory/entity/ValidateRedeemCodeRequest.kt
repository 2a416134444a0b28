/*
 * Request body that carries a single code for validation.
 */
package com.dormeren.app.ui.home.predictionCategory.entity

import androidx.annotation.Keep

@Keep
data class ValidateRedeemCodeRequest(
    val code: String
)
