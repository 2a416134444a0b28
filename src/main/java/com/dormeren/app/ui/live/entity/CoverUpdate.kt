/*
 * Request body carrying a list of cover image values under the key cloud_player_audio_image.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CoverUpdate(@field:FieldKey("cloud_player_audio_image")val covers: List<String>?) {
}
