package com.dormeren.app.feat.checkin.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept for serialization; remark may be null, and diamond maps to coinCount.
 */
@Keep
data class DailyTask(
    @b_2("task_id") val taskId: Int,
    @b_2("icon") val taskIcon: String,
    val title: String,
    val remark: String?,
    @b_2("diamond") val coinCount: Int,
    val status: Int
)
