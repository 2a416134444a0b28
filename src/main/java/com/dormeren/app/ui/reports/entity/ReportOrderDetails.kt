/*
 * Gson model of a report order's details. It holds the order, healer and user ids, the question
 * and report text, and optional attachments. These are a file with its size info, image and video
 * lists, and course data.
 */
package com.dormeren.app.ui.reports.entity

import androidx.annotation.Keep
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ReportOrderDetails(
    @FieldKey("order_id") val orderId: String = "",
    val healer: String = "",
    @FieldKey("user_id") val userId: String = "",
    @FieldKey("report_question") val reportQuestion: String = "",
    @FieldKey("report_content") val reportContent: String = "",
    @FieldKey("file_name") val fileName: String,
    @FieldKey("description") val description: String?,
    @FieldKey("attach_file") val attachFile: String = "",
    @FieldKey("attach_file_info") val attachFileInfo: AttachFileInfo? = null,
    @FieldKey("attach_img") val attachImg: List<String>? = null,
    @FieldKey("attach_video") val attachVideo: List<String>? = null,
    @FieldKey("data_info") val course: CreateCourseRequest? = null,
)
