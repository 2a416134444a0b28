/*
 * Holds the response to a new comment; addedComment has no key mapping, so Gson reads it under its
 * own name.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class AddCommentResult(
    @FieldKey("comment_id") val commentId: String,
    @FieldKey("child_item")
    val childItem: PostComment?,
    @FieldKey("item")
    val item: Post?,
    var addedComment: PostComment,
)
