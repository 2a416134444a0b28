/*
 * Holds a user's experience and level as read by Gson, with the full level list and the progress
 * toward the next level. levelIconRes maps the current level to a drawable.
 */
package com.dormeren.app.ui.profile.entity

import androidx.annotation.Keep
import com.dormeren.app.R
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LevelInfo(
    @field:FieldKey("exp")
    val exp: Int,

    @field:FieldKey("level")
    val level: Int,

    @field:FieldKey("level_list")
    val levelList: List<LevelData>,

    @field:FieldKey("max_level")
    val maxLevel: Int,

    @field:FieldKey("next_level_exp")
    val nextLevelExp: Int,

    @field:FieldKey("to_next_exp")
    val toNextExp: Int
) {
    /**
     * Levels 2 to 4 get their own icons, while level 1 and any other value share star_0.
     */
    val levelIconRes: Int
        get() = when(level) {
            1 -> R.drawable.ic_lotus_with_star_0
            2 -> R.drawable.ic_lotus_with_star_1
            3 -> R.drawable.ic_lotus_with_star_2
            4 -> R.drawable.ic_lotus_with_star_3
            else -> R.drawable.ic_lotus_with_star_0
        }
}
