/*
 * Request body for creating a course, serialized by Gson with chapter requests under chapter_list
 * and an optional PDF URL under file_url.
 */
package com.dormeren.app.feat.course.entity

import androidx.annotation.Keep

import com.luck.picture.lib.entity.LocalMedia

import com.google.gson.annotations.SerializedName

/**
 * Because file is transient, the picked local media stays out of the JSON.
 */
@Keep
data class CreateCourseRequest(
    var title: String = "",
    @SerializedName(value = "intro") var description: String = "",
    @SerializedName(value = "chapter_list")
    var chapters: List<CourseChapterRequest> = listOf(),
    @SerializedName(value = "file_url") var attachedPdfUrl: String? = null,
    @Transient
    var file: LocalMedia? = null
)
