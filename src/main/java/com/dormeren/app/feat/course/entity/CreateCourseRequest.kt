package com.dormeren.app.feat.course.entity

import androidx.annotation.Keep

import com.luck.picture.lib.entity.LocalMedia

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CreateCourseRequest(
    var title: String = "",
    @b_2(value = "intro") var description: String = "",
    @b_2(value = "chapter_list")
    var chapters: List<CourseChapterRequest> = listOf(),
    @b_2(value = "file_url") var attachedPdfUrl: String? = null,
    @Transient
    var file: LocalMedia? = null
)
