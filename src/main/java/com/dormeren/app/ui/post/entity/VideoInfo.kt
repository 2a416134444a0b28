/*
 * Holds a video's height and width, each zero unless given.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep

@Keep
class VideoInfo(
    val height: Int = 0,
    val width: Int = 0,
)
