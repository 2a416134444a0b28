/*
 * Holds one lucky draw task parsed by Gson. The "complete" key is read as an Int, not a Boolean.
 */
package com.dormeren.app.ui.live.luckyDraw.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LuckyDrawTask(
    @field:FieldKey("task_id") val taskId: Int,
    @field:FieldKey("complete") val completed: Int,
    @field:FieldKey("content") val content: String
)
