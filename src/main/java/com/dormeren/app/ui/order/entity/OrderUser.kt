/*
 * User data of an order, read from JSON in which the id key is user_id.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class OrderUser(
    @FieldKey("user_id")
    val userId: String,
    val avatar: String,
    val username: String
)
