package com.dormeren.app.ui.message.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/** The payload of a received collective message (IM custom message 65600): its text and attachments. */
@Keep
data class IMCollectiveMessage(
    val content: String = "",
    @FieldKey("attach_image")
    val attachImage: String = "",
    @FieldKey("attach_file")
    val attachFile: String = "",
)
