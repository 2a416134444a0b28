/*
 * Parcelable media items for previewing: an image holds one url, and a video holds a url and its
 * cover.
 */
package com.dormeren.app.feat.mediaPreviewer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PreviewMedia : Parcelable {
    @Parcelize
    data class Image(
        val url: String
    ) : PreviewMedia()

    @Parcelize
    data class Video(
        val url: String,
        val cover: String
    ) : PreviewMedia()
}
