package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Holds one alleria order as received. status and pending have no defaults, so both must be
 * present when an instance is built.
 */
@Keep
data class AlleriaOrder(
  @FieldKey("order_id") val orderId: String = "",
  val healer: String = "",
  @FieldKey("user_id") val userId: String = "",
  val status: Int,
  val pending: Int,
  // Associate corresponding data
  @FieldKey("user_info") var userInfo: SimpleUser = SimpleUser(),
  @FieldKey("healer_info") var healerInfo: SimpleUser = SimpleUser()
)
