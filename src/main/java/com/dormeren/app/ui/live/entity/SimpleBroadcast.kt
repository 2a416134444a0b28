/*
 * Holds one live broadcast as Gson maps it from JSON, each field read under its @SerializedName
 * key or else its own name, with @Keep so shrinking keeps the members. copy builds an edited
 * duplicate, equals compares a subset of the fields, and setBookStatusTo flips the booking flag,
 * moves bookNum with it and calls notifyPropertyChanged after each change.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

import com.dormeren.app.ui.profile.entity.SimpleUser

import com.google.gson.annotations.SerializedName

@Keep
open class SimpleBroadcast : BaseChannel() {
    @JvmField
    var title: String = ""

    /**
     * Gson reads this value from either "cover_image" or "thumb_cover" and writes it back as
     * "cover_image".
     */
    @SerializedName(value = "cover_image", alternate = ["thumb_cover"])
    var coverImage: String = ""

    @SerializedName("scheduled_time")
    var scheduledTime: Long = 0

    @SerializedName("live_start_time")
    var liveStartTime: Long = 0

    @SerializedName("audience_count")
    var audienceCount: Int = 0

    @JvmField
    var description: String? = null

    @SerializedName("type")
    var liveState: Int = 0

    @SerializedName("user_info")
    var host: SimpleUser = SimpleUser()

    @SerializedName("user_id")
    var hostGuid: String = ""

    @SerializedName("video_url")
    var videoUrl: String? = null

    var price: Int = 0

    var duration: Int = 0

    var video: Int = 0

    @JvmField
    @SerializedName("book_num")
    var bookNum: Int = 0

    @JvmField
    @SerializedName("book_status")
    var bookStatus: Int = 0

    fun checkScheduleTime(): Boolean {
        return true
    }

    @SerializedName("post_status")
    val visibleState = 2

    var recommend: Int? = 0

    /**
     * Returns a new instance that copies every field declared here, but only channelId and
     * liveType from BaseChannel. The host object is shared, not cloned, and a null newCoverImg
     * keeps the current cover.
     */
    fun copy(
        newTitle: String = title,
        newCoverImg: String? = coverImage,
    ): SimpleBroadcast {
        return SimpleBroadcast().apply {
            channelId = this@SimpleBroadcast.channelId
            liveType = this@SimpleBroadcast.liveType
            liveState = this@SimpleBroadcast.liveState
            title = newTitle
            description = this@SimpleBroadcast.description
            coverImage = newCoverImg ?: this@SimpleBroadcast.coverImage
            scheduledTime = this@SimpleBroadcast.scheduledTime
            liveStartTime = this@SimpleBroadcast.liveStartTime
            host = this@SimpleBroadcast.host
            hostGuid = this@SimpleBroadcast.hostGuid
            videoUrl = this@SimpleBroadcast.videoUrl
            price = this@SimpleBroadcast.price
            duration = this@SimpleBroadcast.duration
            recommend = this@SimpleBroadcast.recommend
            audienceCount = this@SimpleBroadcast.audienceCount
            video = this@SimpleBroadcast.video
            bookNum = this@SimpleBroadcast.bookNum
            bookStatus = this@SimpleBroadcast.bookStatus
        }
    }

    /**
     * Equality rests only on channelId, liveState, title, recommend and coverImage, so two
     * broadcasts that differ only in audienceCount compare equal. Anything that is not a
     * SimpleBroadcast falls through to super.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SimpleBroadcast) {
            return channelId == other.channelId
                    && liveState == other.liveState
                    && title == other.title
                    && recommend == other.recommend
                    && coverImage == other.coverImage
        }
        return super.equals(other)
    }

    /**
     * Returns at once when b already matches bookStatus == 1. For example, bookStatus 0 and
     * bookNum 5 with b true give bookStatus 1 and bookNum 6, while b false on bookStatus 1 gives 0
     * and lowers bookNum by one.
     */
    fun setBookStatusTo(b: Boolean) {
        if (b == (bookStatus == 1))
            return
        // toggles between 0 and 1
        bookStatus = 1 - bookStatus
        notifyPropertyChanged(3)
        if (b) bookNum++ else bookNum--
        notifyPropertyChanged(2)
    }
}
