/*
 * Holds one earnings record as Gson parses it, with each property bound to its snake_case JSON key
 * through the aliased SerializedName annotation.
 */
package com.dormeren.app.ui.earnings.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Earning(
    @FieldKey("action_note")
    val actionNote: String,

    @FieldKey("create_ts")
    val createTs: Long,

    @FieldKey("get_fee")
    val fee: Double,

    @FieldKey("get_fee_num")
    val feeValue: Double,

    @FieldKey("guid")
    val guid: String,

    @FieldKey("obj_user_avatar")
    val objUserAvatar: String,

    @FieldKey("obj_user_avatar_small")
    val objUserAvatarSmall: String,

    @FieldKey("obj_user_id")
    val objUserId: String,

    @FieldKey("obj_username")
    val objUsername: String,

    @FieldKey("user_id")
    val userId: String,

    @FieldKey("order_time")
    val orderTime: Long,

    @FieldKey("tag_title")
    val tagTitle: String,

    @FieldKey("order_duration")
    val orderDuration: Int,
)
