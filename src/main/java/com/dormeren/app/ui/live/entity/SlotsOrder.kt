/*
 * Gson reads this list of SlotsHost from the "video_slots" key.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SlotsOrder(
    @SerializedName("video_slots")
    val videoSlots: List<SlotsHost>
)
