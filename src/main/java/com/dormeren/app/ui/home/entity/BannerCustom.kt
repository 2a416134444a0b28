/*
 * Holds one Gson-parsed banner: image, optional url and link type, page and parameters.
 */
package com.dormeren.app.ui.home.entity

import androidx.annotation.Keep
import app.model.base.TypedItem
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and JSON keys that are
 * absent keep these defaults.
 */
@Keep
class BannerCustom(
    @FieldKey("img")
    val image: String = "",
    val url: String? = null,
    @FieldKey("link_type")
    val linkType: Int = 0,
    @FieldKey("link_page")
    val linkPage: Int? = null,
    @FieldKey("link_params")
    val linkParams: LinkParams? = null,
): TypedItem(3)
