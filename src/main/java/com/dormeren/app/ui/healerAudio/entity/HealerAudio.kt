/*
 * One healer audio track as Gson reads it; audio_url and user_id map onto camel-case properties.
 */
package com.dormeren.app.ui.healerAudio.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HealerAudio(
    val id: String,
    val title: String,
    val cover: String,
    @field:FieldKey("audio_url") val audioUrl: String,
    @field:FieldKey("user_id") val userId: String,
    val username: String
)
