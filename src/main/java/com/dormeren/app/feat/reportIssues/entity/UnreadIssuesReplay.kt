/*
 * Gson model of the unread-reply flag, read from JSON key has_unread as an Int, not a Boolean.
 */
package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnreadIssuesReplay(
    @SerializedName("has_unread")
    val anyUnread: Int
)
