/*
 * Holds the form state for creating a broadcast, which Gson serializes using FieldKey names where
 * given and property names elsewhere. Bound setters notify data binding on each change. The
 * channelTitle and scheduledTime setters also recompute paramsReady, which is transient and so
 * left out of the JSON.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as FieldKey
import logging.Logger2

// Numbers passed to notifyPropertyChanged are generated data binding field ids.
@Keep
open class BroadcastCreateRequest : BaseObservable() {

    @field:FieldKey("channel_title")
    var channelTitle: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(10)
            checkParamsReady()
        }

    var description: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(32)
        }

    @field:FieldKey("is_obs_stream")
    var obsEnabled: Int = 0
        /**
         * Only setObsEnable writes this, storing 1 for true and 0 for false.
         */
        private set

    @field:FieldKey("post_status")
    var visibleState = 2

    @field:FieldKey("astral_tv_text")
    var liveScreenText = ""
        set(value) {
            field = value
            notifyPropertyChanged(83)
        }

    @field:FieldKey("live_type")
    var liveType = 1
        set(value) {
            field = value
            notifyPropertyChanged(86)
        }

    var duration = 3600L
        set(value) {
            field = value
            notifyPropertyChanged(35)
        }

    @field:FieldKey("scheduled_time")
    var scheduledTime = -1L
        set(value) {
            field = value
            notifyPropertyChanged(130)
            Logger2.d("check params")
            checkParamsReady()
        }

    @field:FieldKey("cover_image")
    var coverImage: String? = null

    /**
     * These have no FieldKey, so Gson uses the property names as keys, and their setters notify no
     * binding.
     */
    var category: List<String>? = null
    var price = 0

    @field:FieldKey("channel_id")
    var channelId: String? = ""

    @field:FieldKey("seat_num")
    var seatNum = 3
        set(value) {
            field = value
            notifyPropertyChanged(132)
        }

    @field:FieldKey("barrage_model")
    var barrageModel = 1

    @field:FieldKey("theme_id")
    var themeId: String? = null

    @Transient
    open var paramsReady: Boolean = false

    /**
     * paramsReady is refreshed only from the channelTitle and scheduledTime setters, so changes to
     * other fields never affect it.
     */
    open fun checkParamsReady() {
        // Example: title "Talk" with the default scheduledTime of -1 gives false, and setting
        // scheduledTime to 5000 then makes it true.
        paramsReady = channelTitle.isNotEmpty() && scheduledTime > 0L
    }

    fun setObsEnable(obsEnabled: Boolean) {
        this.obsEnabled = if (obsEnabled) 1 else 0
    }

}
