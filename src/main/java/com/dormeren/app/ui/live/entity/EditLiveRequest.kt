/*
 * Request body for editing a live channel's id, title, description and cover image, with
 * description keyed by its property name.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class EditLiveRequest(
    @field:FieldKey("channel_id")
    val channelId: String? = null,

    @field:FieldKey("channel_title")
    val channelTitle: String = "",

    val description: String = "",

    @field:FieldKey("cover_image")
    var coverImage: String? = null,
)
