/*
 * Search response mapped by Gson, grouping matched users under "user_list" and feeds under
 * "feed_list".
 */
package com.dormeren.app.ui.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SearchResult (
    @FieldKey("user_list")
    val userList: UserList,
    @FieldKey("feed_list")
    val feedList: FeedList,
)
