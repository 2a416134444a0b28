/*
 * Pairs a feed_id with a comment_id; both are required and read-only.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep

@Keep
data class DeletePostComment(
    val feed_id: String,
    val comment_id: String,
)
