/*
 * Gson-mapped end-of-broadcast summary; every field has a default, so keys missing from the
 * response leave zeros, false or empty strings.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Several property names differ from their JSON keys, e.g. audience_count maps to
 * totalAudienceNumber and cohost_count to connectionCount, so only the FieldKey annotations tie
 * them together.
 */
@Keep
data class BroadCastEnd(
    //观众人数统计
    @field:FieldKey("audience_count")
    val totalAudienceNumber: Int = 0,
    //直播时长
    val duration: Long = 0,
    //收到打赏数量
    val gifts: Int = 0,
    //收益
    val golds: Int = 0,
    @field:FieldKey("host_type")
    val hostType: Int = 0,
    @field:FieldKey("is_group")
    val isGroup: Boolean = false,
    @field:FieldKey("like_count")
    val likeCount: Int = 0,
    val status: String = "",
    @field:FieldKey("channel_id")
    val channelId: String = "",
    val price: String = "",
    @field:FieldKey("cohost_count")
    val connectionCount: Int = 0,
    @field:FieldKey("share_count")
    val shareCount: Int = 0,
    @field:FieldKey("comment_count")
    val commentCount: Int = 0,
    @field:FieldKey("highest_audience_count")
    val maxAudienceCount: Int = 0
)
