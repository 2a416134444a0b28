package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only issuesId and createdAt are required; content, img and attachment are each null when absent.
 */
@Keep
data class IssuesReplay(
    @b_2("pid")
    val issuesId: String,
    @b_2("role")
    val fromRole: Int,
    val content: String? = null,
    var img: String? = null,
    val attachment: String? = null,
    @b_2("created_at")
    val createdAt: Long,
)
