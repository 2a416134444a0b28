package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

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
