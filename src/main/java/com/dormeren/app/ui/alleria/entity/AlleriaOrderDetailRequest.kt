package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import serialization.FieldKey

/**
 * Request parameters for alleria order details
 *
 * @param orderId Order ID
 * @param category Category
 */
@Keep
data class AlleriaOrderDetailRequest(
  @FieldKey("order_id") var orderId: String,
  var category: String? = null,
)
