/*
 * Request body for reporting an issue; img and attachment are optional vars that can be set after
 * construction.
 */
package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep

@Keep
data class ReportIssuesRequest(
    val title: String,
    val type: Int,
    val content: String,
    var img: String? = null,
    var attachment: String? = null,
)
