package com.dormeren.app.ui.message.newMessage.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One message sent to many users (user/push-im): receiverType 1 sends to receiverList, 4 to all
 * followers; the optional image and file are upload paths.
 */
@Keep
data class CreateCollectiveMessageRequest(
    @SerializedName("content") var content: String? = null,
    @SerializedName("receiver_type") var receiverType: Int = 1,
    @SerializedName("user_ids") var receiverList: List<String>? = null,
    @SerializedName("attach_image") var attachImage: String? = null,
    @SerializedName("attach_file") var attachFile: String? = null,
    @SerializedName("attach_file_size") var attachFileSize: Long = 0,
)
