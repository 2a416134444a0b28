package com.dormeren.app.ui.message.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/** The payload of a received collective message (IM custom message 65600): its attachments. */
@Keep
data class IMCollectiveMessage(
    @FieldKey("attach_image")
    val attachImage: String = "",
    @FieldKey("attach_file")
    val attachFile: String = "",
)
