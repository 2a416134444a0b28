/*
 * Models a feed post that Gson fills from JSON keys named through FieldKey. Derived getters pick
 * what a card shows: a cover image and a width-to-height ratio, each falling back from video to
 * the first image. addCommentCount updates the count, refreshes data binding, then broadcasts the
 * same instance on an event bus.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.google.gson.annotations.SerializedName as FieldKey
import kotlin.math.max
import kotlin.math.min

@Keep
open class Post(
    @field:FieldKey("user_info")
    var userInfo: SimpleUser = SimpleUser(),
    @field:FieldKey("audio_url")
    val audioUrl: String = "",
    @JvmField
    @field:FieldKey("comment_count")
    var commentCount: Int = 0,
    @field:FieldKey("cover_image")
    val coverImage: String = "",
    @field:FieldKey("created_at")
    var createdAt: Long = 0,
    val duration: Int = 0,
    @field:FieldKey("feed_id")
    open var postId: String = "",
    @field:FieldKey("image_url")
    var imageUrl: List<ImageUrl>? = null,
    @field:FieldKey("is_dislike")
    val dislike: Boolean = false,
    @field:FieldKey("link_type")
    val linkType: Int = 0,
    @field:FieldKey("linkid")
    val linkId: String = "",
    @field:FieldKey("product_ids")
    val productIds: String? = "",
    @field:FieldKey("relay")
    val relay: Int = 0,
    @field:FieldKey("sample")
    val sample: Int = 0,
    @field:FieldKey("share_count")
    val shareCount: Int = 0,
    val type: String = "",
    @field:FieldKey("video_url")
    val videoUrl: String = "",
    @field:FieldKey("video_info",)
    val videoInfo: VideoInfo? = null,
    @field:FieldKey("watch_count")
    val watchCount: Int = 0,
    val tag: List<HashTag>? = null,
    val title: String = "",
    var location: String? = null
): BasePost() {
    /**
     * An empty coverImage falls back to the first image's URL, and to an empty string when there
     * are no images.
     */
    val displayCover: String
        get() {
            if (coverImage.isNotEmpty()) return coverImage
            return imageUrl?.firstOrNull()?.image.orEmpty()
        }

    val fixedRatioOfWH: Float
        get() {
            //[0.75, 1]
            if (videoInfo != null) {
                // A video of 1080 by 1920 gives 0.5625, which is raised to 0.75. A wide 1920 by
                // 1080 gives 1.78, which is lowered to 1. Video wins over images when both exist.
                return min(1f, max(0.75f, 1f*videoInfo.width/videoInfo.height))
            }
            val it = imageUrl?.firstOrNull()
            if (it != null) {
                return min(1f, max(0.75f, 1f*it.width/it.height))
            }
            return 1f
        }

    /**
     * Unclamped form of the ratio above, so the same 1080 by 1920 video gives 0.5625. It falls
     * back to 1 when there is neither video nor image.
     */
    val ratioOfWH: Float
        get() {
            if (videoInfo != null) {
                return 1f*videoInfo.width/videoInfo.height
            }
            val it = imageUrl?.firstOrNull()
            if (it != null) {
                return 1f*it.width/it.height
            }
            return 1f
        }

    /**
     * A negative count lowers the total, since no floor is applied. The field is changed before
     * the notify and post calls, so bound views and bus listeners read the new value.
     */
    fun addCommentCount(count: Int = 1) {
        commentCount += count
        // data binding id of commentCount
        notifyPropertyChanged(17)
        // Posts this very object rather than a copy, so subscribers on comment_count_update see
        // the updated commentCount and postId.
        LiveEventBus.get("comment_count_update", Any::class.java)
            .post(this)
    }

}
