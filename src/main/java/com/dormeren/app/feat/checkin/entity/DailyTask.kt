/*
 * Describes one daily task as decoded by Gson, mapping task_id, icon and diamond onto taskId,
 * taskIcon and coinCount.
 */
package com.dormeren.app.feat.checkin.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only remark is nullable among these properties.
 */
@Keep
data class DailyTask(
    @SerializedName("task_id") val taskId: Int,
    @SerializedName("icon") val taskIcon: String,
    val title: String,
    val remark: String?,
    @SerializedName("diamond") val coinCount: Int,
    val status: Int
)
