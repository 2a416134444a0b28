package com.dormeren.app.feat.challenge.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * 挑战类型数据类
 */
@Keep
data class ChallengeType(
    /** 挑战类型 */
    val type: Int = 0,

    /** 挑战组ID */
    @FieldKey("id") val challengeGroupId: Int = 0,

    /** 挑战标题 */
    val title: String = "",

    /** 挑战描述 */
    val desc: String = "",

    /** 图片 */
    val img: String = "",

    /** 挑战图标 */
    val icon: String = "",

    /** 总天数 */
    @FieldKey("total_day")
    val totalDays: Int = 0,

    /** 已完成天数 */
    @FieldKey("log_daily_id")
    var finishedDays: Int = 0,

    /** 今日是否已完成 */
    @FieldKey("today_done")
    var todayDone: Int =  0
)
