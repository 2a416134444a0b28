/*
 * Holds like and favorite state shared by post types and toggles it locally, keeping counts at
 * zero or above and notifying data binding so both flag and count redraw.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
open class BasePost (
    @FieldKey("is_like")
    @JvmField
    var liked: Boolean = false,
    @FieldKey("like_count")
    @JvmField
    var likeCount: Int = 0,
    @FieldKey("is_favorite")
    @JvmField
    var favorite: Boolean = false,
    @FieldKey("feed_favorite_num")
    @JvmField
    var favoriteCount: Int = 0,
    var content: String = "",
    var mentions: List<MentionUser>? = null,
) : BaseObservable() {

    /**
     * Subclasses may override this to show text other than the raw content.
     */
    open fun displayContent() = content

    fun switchFavoriteStatus() {
        if (favorite) {
            favorite = false
            // Floors at zero, so a favorited post whose count is already 0 stays at 0 instead of
            // going to -1.
            favoriteCount = (favoriteCount - 1).coerceAtLeast(0)
        } else {
            favorite = true
            favoriteCount += 1
        }
        // generated data-binding property ids
        notifyPropertyChanged(46)
        notifyPropertyChanged(47)
    }

    fun switchThumbStatus() {
        if (liked) {
            liked = false
            // Same clamp as for favorites: likeCount 3 becomes 2, and likeCount 0 stays 0.
            likeCount = (likeCount - 1).coerceAtLeast(0)
        } else {
            liked = true
            likeCount += 1
        }
        // generated data-binding property ids
        notifyPropertyChanged(80)
        notifyPropertyChanged(79)
    }

}
