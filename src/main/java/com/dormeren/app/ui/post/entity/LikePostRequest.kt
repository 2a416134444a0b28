/*
 * Names the item to like; like_type stays 1 unless the caller sets it.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep

@Keep
data class LikePostRequest(
    val like_id: String,
    val like_type: Int = 1
)
