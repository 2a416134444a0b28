/*
 * Asks for an issue's replies, sending issuesId under the JSON key id.
 */
package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GetIssuesReplaysRequest(
    @FieldKey("id") val issuesId: String
)
