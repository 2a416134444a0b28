/*
 * Gson model of the identifiers a banner link can carry. All four are nullable, and the JSON key
 * feed_id fills postId.
 */
package com.dormeren.app.ui.home.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LinkParams(
    @FieldKey("channel_id")
    val channelId: String?,
    @FieldKey("feed_id")
    val postId: String?,
    @FieldKey("user_id")
    val userId: String?,
    @FieldKey("category_id")
    val categoryId: String?
)
