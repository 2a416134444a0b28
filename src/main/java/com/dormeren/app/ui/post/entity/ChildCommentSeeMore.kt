/*
 * Observable list item keyed by parentId, with hasMore starting as true.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

@Keep
data class ChildCommentSeeMore(
    val parentId: String,
    var hasMore: Boolean = true,
) : BaseObservable()
