/*
 * Request body for binding a lucky wheel reward to a user, sent to the server as user_id and
 * reward_id.
 */
package com.dormeren.app.feat.referral.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class BindLuckyWheelRequest(
    @FieldKey("user_id") val userId: String,
    @FieldKey("reward_id") val rewardId: String
)
