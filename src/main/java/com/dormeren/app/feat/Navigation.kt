/*
 * Holds a link target read from JSON: a required integer type plus an optional page and a
 * parameter string.
 */
package com.dormeren.app.feat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Navigation(
        @FieldKey("link_type")
        val linkType: Int,
        @FieldKey("link_page")
        val linkPage: Int?,
        @FieldKey("link_params")
        val linkParams: String?
)
