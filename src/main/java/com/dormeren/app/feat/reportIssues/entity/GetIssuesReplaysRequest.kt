package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep

import serialization.FieldKey

/**
 * issuesId is sent under the key "id".
 */
@Keep
data class GetIssuesReplaysRequest(
    @FieldKey("id") val issuesId: String
)
