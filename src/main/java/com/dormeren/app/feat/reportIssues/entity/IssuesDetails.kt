/*
 * Gson model that pairs an issue (JSON key "problem") with its reply log (key "log"), which may be
 * null.
 */
package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IssuesDetails(
    @SerializedName("problem")
    val issues: Issues,
    @SerializedName("log")
    val replays: List<IssuesReplay>?
)
