/*
 * Holds a new comment's parent_id and content; comment_type and type keep their defaults unless
 * the caller sets them.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep

@Keep
data class AddCommentRequest(
    var parent_id: String,
    var content: String,
    val comment_type: Int = 1,
    var image_url: String? = null,
    val type: String = "comment",
    var users: String? = null,
    var mentions: List<MentionUser>? = null,
)
