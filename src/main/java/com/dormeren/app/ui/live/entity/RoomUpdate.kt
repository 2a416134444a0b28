/*
 * Room settings update. Every field has a default, barrageModel is 1 unless overridden, and
 * liveScreenText is mapped from astral_tv_text.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class RoomUpdate(
    @FieldKey("cover_image")
    var coverImage: String = "",

    @FieldKey("barrage_model")
    val barrageModel: Int? = 1,

    @FieldKey("astral_tv_text")
    val liveScreenText: String? = null,

)
