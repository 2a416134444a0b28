/*
 * Holds two audio lists from one JSON object: recommend_list as recommendAudios and list as
 * allAudios.
 */
package com.dormeren.app.ui.healerAudio.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HealerAudioBundle(
    @field:FieldKey("recommend_list") val recommendAudios: List<HealerAudio>,
    @field:FieldKey("list") val allAudios: List<HealerAudio>
)
