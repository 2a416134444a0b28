package com.dormeren.app.ui.healer.availability.entity

import com.google.gson.annotations.SerializedName

/** Removes the set [id]: from [fromDay] (epoch seconds) on, or all of it when 0. */
class DeleteAvailableTimeSet(
    @SerializedName("id") val id: String,
    @SerializedName("from_day") val fromDay: Long = 0,
)
