package com.dormeren.app.feat.course.entity

import androidx.annotation.Keep

import com.luck.picture.lib.entity.LocalMedia

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CourseChapterRequest(
    @b_2(value = "desc") var description: String = "",
    @b_2(value = "mp4") var video: String? = null,
    @Transient
    var bindMedia: LocalMedia? = null
)
