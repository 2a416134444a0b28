package com.dormeren.app.feat.reportIssues.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * replays is nullable, so a problem with no log entries can arrive as null, not only as an empty
 * list.
 */
@Keep
data class IssuesDetails(
    @b_2("problem")
    val issues: Issues,
    @b_2("log")
    val replays: List<IssuesReplay>?
)
