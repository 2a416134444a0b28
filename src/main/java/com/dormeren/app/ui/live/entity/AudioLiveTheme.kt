/*
 * Gson-mapped audio live theme; defaults make absent fields empty or zero, and is_buy and is_use
 * arrive as integers.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

import com.dormeren.app.ui.post.entity.ImageUrl

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class AudioLiveTheme(
    val id: String = "",
    val title: String = "",
    val img: List<ImageUrl> = emptyList(),
    val period: String = "",
    @field:FieldKey("is_buy")
    val hasBought: Int = 0,
    @field:FieldKey("is_use")
    val inUsing: Int = 0,
    val diamond: String = ""
) {

    /**
     * Returns the first entry's image, or an empty string when img has no entries.
     */
    fun getCoverImg(): String {
        return img.firstOrNull()?.image ?: ""
    }

}
