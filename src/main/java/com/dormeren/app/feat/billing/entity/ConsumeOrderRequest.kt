/*
 * Three nullable strings whose property names are used directly as the serialized keys.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep

@Keep
data class ConsumeOrderRequest(
    val inapp_purchase_data: String?,
    val inapp_data_signature: String?,
    val obfuscatedAccountId: String?
)
