/*
 * Describes one medal record read from JSON, with FieldKey mapping keys such as user_id,
 * activity_id and created_at. status is the only property without a default, so Kotlin callers
 * must always pass it.
 */
package com.dormeren.app.feat.challenge.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ChallengeMedal(
    @FieldKey("id") val challengeMedalId: Int = 0,
    @FieldKey("user_id")
    val userId: String = "",
    val username: String = "",
    @FieldKey("activity_id") val activityId: Int = 0,
    val title: String = "",
    val heading: String = "",
    val tips: String = "",
    val img: String = "",
    @FieldKey("created_at")
    val createdAt: String = "",
    val status: Int,
)
