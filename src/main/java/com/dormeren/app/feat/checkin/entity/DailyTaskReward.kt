/*
 * Holds the coin amount returned as a daily task's reward.
 */
package com.dormeren.app.feat.checkin.entity

import androidx.annotation.Keep

@Keep
data class DailyTaskReward(
    val coin: Int
)
