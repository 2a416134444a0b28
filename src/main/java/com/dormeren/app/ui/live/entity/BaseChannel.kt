/*
 * Observable, serializable base for channel objects, holding the live type and channel id that
 * Gson fills from live_type and channel_id.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName as FieldKey

import java.io.Serializable

@Keep
open class BaseChannel : BaseObservable(), Serializable {
    @field:FieldKey("live_type")
    var liveType = 0

    @field:FieldKey("channel_id")
    var channelId: String = ""
}
