/*
 * Holds the fields of a post being published, which Gson writes under the snake_case keys given by
 * each SerializedName annotation, imported here under the name FieldKey. The @field target puts
 * each key on the backing field that Gson reads.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class PublishPostRequest(
    @field:FieldKey("feed_id") var feedId: String? = null,
    @field:FieldKey("title") var title: String = "",
    @field:FieldKey("content") var content: String = "",
    @field:FieldKey("hashtag_text") var hashtagTextList: List<String>? = null,
    @field:FieldKey("mentions") val mentions: MutableList<MentionUser> = ArrayList(),
    @field:FieldKey("location") var location: String? = null,
    @field:FieldKey("cover_image") var coverImage: String? = null,
    @field:FieldKey("image_url") var imageUrl: String? = null,
    @field:FieldKey("video_url") var videoUrl: String? = null,
    @field:FieldKey("is_presigned_url") val s3Media: Boolean = true,
)
