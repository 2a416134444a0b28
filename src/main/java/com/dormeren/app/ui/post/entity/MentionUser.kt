/*
 * Holds a mentioned user's display name and the id read from user_id.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class MentionUser (
    val name: String,
    @field:FieldKey("user_id")
    val userId: String
)
