/*
 * Carries one course chapter for Gson: description and video are sent as desc and mp4, while the
 * transient bindMedia is skipped under Gson's default settings.
 */
package com.dormeren.app.feat.course.entity

import androidx.annotation.Keep

import com.luck.picture.lib.entity.LocalMedia

import com.google.gson.annotations.SerializedName

@Keep
data class CourseChapterRequest(
    @SerializedName(value = "desc") var description: String = "",
    @SerializedName(value = "mp4") var video: String? = null,
    @Transient
    var bindMedia: LocalMedia? = null
)
