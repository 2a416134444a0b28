/*
 * Request body asking for a post's comments, paged by since_id.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep

@Keep
data class PostCommentsRequest(
    val feed_id: String,
    val since_id: String?,
    val order_by: Int = 1
)
