/*
 * One level entry read by Gson: its level number and the points it needs.
 */
package com.dormeren.app.ui.profile.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LevelData(
    @field:FieldKey("level")
    val level: Int,

    @field:FieldKey("points")
    val points: Int
)
