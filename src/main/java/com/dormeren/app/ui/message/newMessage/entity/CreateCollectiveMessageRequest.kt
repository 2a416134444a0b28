package com.dormeren.app.ui.message.newMessage.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * One message sent to many users (user/push-im). receiverType 4 sends to all the sender's
 * followers and carries no receiver list; 1 sends to [receiverList].
 */
@Keep
data class CreateCollectiveMessageRequest(
    val content: String? = null,
    @FieldKey("receiver_type")
    var receiverType: Int = 0,
    @FieldKey("user_ids")
    var receiverList: List<String>? = null,
    @FieldKey("attach_image")
    var attachImage: String? = null,
    @FieldKey("attach_file")
    var attachFile: String? = null,
    @FieldKey("attach_file_size")
    var attachFileSize: Long = 0
)
