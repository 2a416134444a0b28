/*
 * Holds one day of a challenge as read from JSON by Gson, with the FieldKey alias of
 * SerializedName mapping snake_case keys such as daily_id, media_type and play onto camelCase
 * properties. allowPlay is the only property that can be changed after construction, and subtitle
 * is the only one that can be null.
 */
package com.dormeren.app.feat.challenge.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * 挑战天数项数据类，表示挑战中的某一天
 */
@Keep
data class ChallengeDayItem(
    /** 挑战ID */
    @FieldKey("challenge_id")
    val challengeId: String = "0",

    /** 挑战类型 */
    val type: Int = 0,

    /** 挑战组ID */
    @FieldKey("id")
    val challengeGroupId: Int = 0,

    /** 当前天数索引 */
    @FieldKey("daily_id")
    val currentDayIdx: Int = 0,

    /** 媒体资源 */
    @FieldKey("media_source")
    val mediaSource: String = "",

    /** 媒体类型 */
    @FieldKey("media_type")
    val mediaType: String = "",

    /** 挑战标题 */
    val title: String = "",

    /** 挑战副标题 */
    @FieldKey("sub_title")
    val subtitle: String? = "",

    /** 封面图片 */
    @FieldKey("cover_img")
    val coverImg: String = "",

    /** 是否允许播放 */
    @FieldKey("play")
    var allowPlay: Int = 0

) {
    /**
     * 判断是否为视频挑战
     * @return 如果媒体类型为视频则返回true，否则返回false
     */
    fun isVideoChallenge(): Boolean {
        // The match is exact and case-sensitive, so "Video" or an empty mediaType returns false.
        return mediaType == "video"
    }
}
