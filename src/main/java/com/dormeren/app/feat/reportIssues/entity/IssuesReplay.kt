/*
 * Gson model of one reply in an issue's log, with JSON keys pid, role and created_at mapped to
 * Kotlin names; content, img and attachment are optional, and img is a var so it can be
 * reassigned.
 */
package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IssuesReplay(
    @SerializedName("pid")
    val issuesId: String,
    @SerializedName("role")
    val fromRole: Int,
    val content: String? = null,
    var img: String? = null,
    val attachment: String? = null,
    @SerializedName("created_at")
    val createdAt: Long,
)
