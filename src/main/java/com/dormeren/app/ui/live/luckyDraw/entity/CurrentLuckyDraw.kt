/*
 * Gson model of the lucky draw in a channel: its round, start and end times, tasks, participant
 * count and avatars. FieldKey maps the server keys to these Kotlin names.
 */
package com.dormeren.app.ui.live.luckyDraw.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CurrentLuckyDraw(

    @FieldKey("channel_id")
    val channelId: String,

    val type: Int,

    val round: Int,

    val joined: Int,

    @FieldKey("task_title")
    val title: String?,

    @FieldKey("raffle_id")
    val luckyDrawId: Int,

    @FieldKey("start_time")
    val startTime: Long,

    @FieldKey("end_time")
    val endTime: Long,

    @FieldKey("task")
    val tasks: List<LuckyDrawTask>?,

    @FieldKey("users_number")
    val participantCount: Int,

    @FieldKey("users_info")
    val participantAvatars: List<String>? = null,
)
