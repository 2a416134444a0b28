package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * OBS推流部分的信息
 */
@Keep
data class ObsInfo(
    val streamKey: String,
    @FieldKey("rtmp_url")
    val rtmpUrl: String,
)
