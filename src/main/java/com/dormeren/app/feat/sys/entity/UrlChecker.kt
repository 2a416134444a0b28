/*
 * Pairs a url with the integer link_type key, read by Gson.
 */
package com.dormeren.app.feat.sys.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UrlChecker(
    val url: String,

    @FieldKey(value = "link_type")
    val linkType: Int
)
