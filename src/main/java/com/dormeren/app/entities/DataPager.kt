/*
 * Holds one page of list results read by Gson, with items under "list" or "audience_list" and
 * paging fields alongside.
 */
package com.dormeren.app.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
open class DataPager<T>(@FieldKey(value = "list", alternate = ["audience_list"]) val list: List<T>? = null) {

    var isFirstPage: Boolean = false

    @FieldKey("last_page")
    val isTheLastPage: Int? = null

    val page: Int? = null

    @FieldKey("since_id")
    val sinceId: String? = null

    @FieldKey("total_pages")
    val totalPage: Int? = null

    var keyword: String? = ""

    /**
     * True only for a non-empty sinceId; isTheLastPage and totalPage play no part.
     */
    val hasMore: Boolean
        get() = !sinceId.isNullOrEmpty()
}
