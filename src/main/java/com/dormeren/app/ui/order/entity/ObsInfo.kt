package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import json.FieldKey

/**
 * OBS推流部分的信息
 */
@Keep
data class ObsInfo(
    val streamKey: String,
    @FieldKey("rtmp_url")
    val rtmpUrl: String,
)
