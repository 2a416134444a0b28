/*
 * Gson body for an order list query, sent as since_id, status and type, where sinceId may be null.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class OrderListRequest(
    @FieldKey("since_id")
    val sinceId: String?,
    val status: Int,
    val type: Int
)
