/*
 * Reply body for an issue, with issuesId sent as id; img is a var, so it can be set after the
 * object is built.
 */
package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class AddIssuesReplayRequest(
    @FieldKey("id") val issuesId: String,
    val content: String? = null,
    var img: String? = null,
    val attachment: String? = null,
)
