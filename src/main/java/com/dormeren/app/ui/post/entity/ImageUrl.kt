/*
 * Image dimensions and sources; width is read from the weight key or, as an alternate, the width
 * key.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class ImageUrl(
    val height: Int = 0,
    val image: String = "",
    @FieldKey("image_small")
    val imageSmall: String = "",
    @FieldKey(value = "weight", alternate = ["width"])
    val width: Int = 0,
)
