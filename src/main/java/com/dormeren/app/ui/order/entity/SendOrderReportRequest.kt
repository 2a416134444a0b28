/*
 * Holds an order report to send with its optional attachments; Gson writes the annotated fields
 * under snake_case keys and the others under their own names.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SendOrderReportRequest(
    @field:FieldKey("order_id")
    val orderId: String,
    var report: String?,
    @field:FieldKey("attach_file")
    var attachFile: String? = null,
    @field:FieldKey("attach_img")
    var attachImg: List<String>? = null,
    @field:FieldKey("attach_file_size")
    var attachFileSize: Long = 0L,
    @field:FieldKey("attach_video")
    var attachVideo: List<String>? = null,
    val is_presigned_url: Boolean = true
)
