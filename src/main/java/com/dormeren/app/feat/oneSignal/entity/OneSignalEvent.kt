/*
 * Describes a push payload parsed by Gson. Each id field accepts either of two JSON keys, and
 * isImMsg detects IM pushes by message type or type code.
 */
package com.dormeren.app.feat.oneSignal.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class OneSignalEvent(
    val type: Int,
    @FieldKey(value = "f_uid", alternate = ["sendID"]) val fromGuid: String,
    @FieldKey(value = "ob_id", alternate = ["recvID"]) val targetId: String,
    @FieldKey("message_type") val imMsgType: String? = null,
) {
    /**
     * 是否为 IM 消息推送
     */
    fun isImMsg(): Boolean =
        "im_push" == imMsgType || type == 1000
}
