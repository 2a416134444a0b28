/*
 * Response telling whether the submitted redeem code is valid.
 */
package com.dormeren.app.ui.home.predictionCategory.entity

import androidx.annotation.Keep

@Keep
data class ValidateRedeemCodeResponse(
    val valid: Boolean
)
