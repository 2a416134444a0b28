/*
 * Wraps a single product id string as a value type.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep

@Keep
data class BillingOrder(
    val productId: String
)
