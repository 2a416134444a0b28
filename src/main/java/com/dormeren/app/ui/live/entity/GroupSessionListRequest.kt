/*
 * Paging request for group sessions in a channel, where every field is nullable and Gson leaves
 * null fields out by default.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GroupSessionListRequest(
    @field:FieldKey("since_id")
    var sinceId: String? = null,
    @field:FieldKey("channel_id")
    val channelId: String? = null,
    @field:FieldKey("page_size")
    var pageSize: Int? = null
)
