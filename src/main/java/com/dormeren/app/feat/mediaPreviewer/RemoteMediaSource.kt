/*
 * Server-side media resource that can be passed in a Parcel, and whose type string is mapped to a
 * local media type.
 */
package com.dormeren.app.feat.mediaPreviewer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.ui.content.ImageMediaType
import app.ui.content.MediaType
import app.ui.content.VideoMediaType

/**
 * 远程服务端媒体资源信息
 */
@Parcelize
@Keep
class RemoteMediaSource(
    val url: String,
    val type: String = "img",
    val cover: String? = null,
) : Parcelable {

    /**
     * 将 [type] 映射为本地多媒体类型
     */
    fun toMediaType(): MediaType {
        // Only the exact string "video" maps to video; any other value, including the default
        // "img", maps to image.
        return if (type == "video") VideoMediaType else ImageMediaType
    }
}
