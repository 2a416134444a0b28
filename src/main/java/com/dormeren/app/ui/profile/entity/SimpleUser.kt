/*
 * Base user record that Gson fills from JSON, adding level, gender, birth data, location and
 * healer details to BaseUserInfo. It derives a level icon and an intro text that lists the
 * healer's languages.
 */
package com.dormeren.app.ui.profile.entity

import androidx.annotation.Keep
import com.dormeren.app.R
import com.dormeren.app.App
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
open class SimpleUser : BaseUserInfo() {
    var level = 1
    var gender = 2
    @FieldKey("gender_text")
    var genderText = ""
    var vipShowLevel = "0"
    @FieldKey("date_of_birth")
    var dateOfBirth: Long = -1
    @FieldKey("birthday")
    var birthdateUTC: String? = null
        private set
    @FieldKey("place_of_birth")
    val placeOfBirth = ""
    @FieldKey("lat")
    val latitude = ""
    @FieldKey("lon")
    val longitude = ""
    @FieldKey("tzone")
    var timeZone: String? = null
    @FieldKey("expert_type")
    var expertList: List<ExpertType>? = null
    var job = ""
    @FieldKey("healer_language")
    var healerLanguages: List<String>? = null
        private set
    /**
     * Accepts either "healer_score" or "score" as the JSON key.
     */
    @FieldKey("healer_score", alternate = ["score"])
    var healerScore = 0f
    @FieldKey("healer_feedback_num")
    var healerFeedbackNum = 0
        private set
    @FieldKey("astrologer_start")
    var healerStart = 0L

    @FieldKey("channel_id")
    var ongoingLiveChannelId: String? = null

    @FieldKey("room_title")
    var ongoingLiveTitle: String? = null
        get() = field ?: ""

    @JvmField
    var checked = false

    /**
     * Levels 2 to 4 pick lotus icons 1 to 3; any other level, including the default 1, uses
     * ic_lotus_0.
     */
    val levelIconRes: Int
        get() = when (level) {
            2 -> R.drawable.ic_lotus_1
            3 -> R.drawable.ic_lotus_2
            4 -> R.drawable.ic_lotus_3
            else -> R.drawable.ic_lotus_0
        }

    /**
     * With no languages the intro comes back unchanged; otherwise a language line is added, after
     * a blank line when the intro has text. For example, intro "Hi" with languages [en, fr] gives
     * "Hi", a blank line, then the language label followed by ": en, fr".
     */
    val introWithLanguage: String
        get() = if (healerLanguages.isNullOrEmpty()) intro else {
            if (intro.isEmpty()) {
                "${App.instance.getString(R.string.language)}: ${healerLanguages!!.joinToString()}"
            } else {
                "$intro\n\n${App.instance.getString(R.string.language)}: ${healerLanguages!!.joinToString()}"
            }
        }
}
