/*
 * Models a comment that Gson fills from JSON, with postId read from parent_id and commentId from
 * guid. It plugs into BRV's ItemExpand so that, when expanded, a comment shows its loaded replies.
 * A see-more row follows the replies while fewer than childCount have been loaded. displayContent
 * prefixes a reply's text with the first mentioned user.
 */
package com.dormeren.app.ui.post.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class PostComment (
    @field:FieldKey("user_info")
    var userInfo: SimpleUser = SimpleUser(),
    @field:FieldKey("audio_url")
    val audioUrl: String = "",
    @field:FieldKey("comment_count")
    var commentCount: Int = 0,
    @field:FieldKey("cover_image")
    val coverImage: String = "",
    @field:FieldKey("created_at")
    var createdAt: Long = 0,
    val duration: Int = 0,
    @field:FieldKey("image_url")
    var imageUrl: List<ImageUrl>? = null,
    @field:FieldKey("is_dislike")
    val dislike: Boolean = false,
    @field:FieldKey("link_type")
    val linkType: Int = 0,
    @field:FieldKey("linkid")
    val linkId: String = "",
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

    @JvmField
    @field:FieldKey("child_count")
    var childCount: Int = 0,
    @field:FieldKey("child_list")
    var childList: MutableList<PostComment> = arrayListOf(),
    @field:FieldKey("guid")
    var commentId: String = "",
    @field:FieldKey("comment_type")
    val commentType: Int = 1,
    @field:FieldKey("dislike_count")
    val dislikeCount: Int = 0,
    @field:FieldKey("parent_id")
    val postId: String = "",
    var pid: String = "",
    @field:FieldKey("poor_liking")
    val poorLiking: Int = 0
): BasePost(), com.drake.brv.item.ItemExpand {

    override var itemExpand: Boolean = false
    open var itemGroupPosition: Int = 0
    var sinceIdForChildComments: String? = ""

    override fun displayContent(): String {
        // Only type-2 comments with at least one mention get a prefix. Every other case returns
        // content unchanged.
        if (mentions.isNullOrEmpty() || commentType != 2) {
            return content
        }
        // For example, a first mention named abc with content hi gives "@abc hi". Any further
        // mentions are ignored.
        return "@${mentions!!.first().name} ${content}"
    }

    override val itemSublist: List<Any>
        get() {
            // With childCount 5 and two loaded children, this builds a new three-item list: both
            // children, then a ChildCommentSeeMore carrying this comment's id.
            if (childList.size < childCount) {
                return arrayListOf<Any>().apply {
                    addAll(childList)
                    add(
                        ChildCommentSeeMore(
                            commentId
                        )
                    )
                }
            }
            // Once all children are loaded, the live childList itself is returned rather than a
            // copy, so later additions to it show up here.
            return  childList
        }
}
