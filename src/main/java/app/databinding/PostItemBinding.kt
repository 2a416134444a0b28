/*
 * Binds one post row: the media model's post and that post's user info feed the caption, video,
 * counters, like and favorite icons and the follow label, and clicks on three views go back to
 * view models. Setters and observable callbacks each OR a bit into mDirtyFlags and request a
 * rebind, then executeBindings takes and clears those bits under the object's lock and rewrites
 * only the views whose mask overlaps them. The media model is registered for changes in its
 * setter, while the post and its user info are re-registered during each binding pass that reaches
 * them, so their field changes arrive through onFieldChange. The badge and author variables are
 * read only by onSelected and never affect what is drawn.
 */
package app.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.viewmodel.PostActionCallback
import app.callback.ClickCallback
import com.dormeren.app.R
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.utils.VideoPlayerView
import com.dormeren.app.widgets.CollapsableSocialTextView
import app.giftcard.ui.CallbackDispatcher
import app.post.story.VisiblePost
import app.format.NumberUtils
import app.data.repo.FriendshipViewModel
import app.post.callbacks.TagClickHandler
import app.flow3.PostCommentViewModel
import app.flow3.toggleFavoriteCoroutine
import app.ui.toggle.ClickHandler
import mention.MentionHandler
import app.media2.ExoPlayerHelper
import app.listeners.HashtagClickListener
import app.network.SuccessResult

/**
 * Implements ClickHandler so that the three ClickCallback fields, built with this as their
 * handler, lead back into onSelected.
 */
class PostItemBinding : PostItemBindingBase, ClickHandler {

  /**
   * Bit map of pending work: 1 media model, 2 user info, 4 post, 8 action listener, 16 tag
   * handler, 64 badge, 128 author, 256 visibility, 512 relation status, 1024 to 16384 single post
   * fields, and 32768 for a full rebind. It starts as -1 (all bits) until the constructor's
   * invalidateAll replaces it.
   */
  var mDirtyFlags: Long = -1L
  val followText: AppCompatTextView
  val likeCountText: AppCompatTextView
  val commentCountText: AppCompatTextView
  val favoriteCountText: AppCompatTextView
  /**
   * The first arguments 2, 1 and 3 match the like, follow and favorite branches of onSelected.
   */
  val likeClickListener: ClickCallback = ClickCallback(2, 1, this)
  val followClickListener: ClickCallback = ClickCallback(1, 1, this)
  val favoriteClickListener: ClickCallback = ClickCallback(3, 1, this)

  /**
   * mapBindings fills a 13-slot array of views, with the two ids listed in sViewsWithIds landing
   * at indices 11 and 12.
   */
  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds))

  private constructor(view: View, os: Array<Any?>) : super(
      null,
      view,
      os[10] as AppCompatImageView,
      os[9] as AppCompatImageView,
      os[4] as AppCompatTextView,
      os[2] as CollapsableSocialTextView,
      os[3] as ImageFilterView,
      os[1] as VideoPlayerView) {

    os[12] as AppCompatImageView
    os[11] as ScrollView
    followText = os[5] as AppCompatTextView
    // Clearing each view's layout tag removes the marker that mapBindings used to find it.
    followText.setTag(null)
    likeCountText = os[6] as AppCompatTextView
    likeCountText.setTag(null)
    commentCountText = os[7] as AppCompatTextView
    commentCountText.setTag(null)
    favoriteCountText = os[8] as AppCompatTextView
    favoriteCountText.setTag(null)
    avatarImage.setTag(null)
    moreImage.setTag(null)
    (os[0] as ConstraintLayout).setTag(null)
    timeText.setTag(null)
    captionText.setTag(null)
    verifiedIcon.setTag(null)
    videoView.setTag(null)
    setRootTag(view)
    // Runs last, once every view field is assigned, so the first pass binds all views.
    invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // Only bit 32768 is set, but every mask tested in executeBindings includes it, so the next
      // pass recomputes and writes every view.
      mDirtyFlags = 32768L
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      // Read under the same lock the setters use, so a bit set on another thread is seen.
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun setVariable(variableId: Int, value: Any?): Boolean {
    if (76 == variableId) {
      // Slot 0 replaces any observer on the previous media model, and later changes to the new one
      // come back through onFieldChange with localFieldId 0.
      this.updateRegistration(0, value as VisiblePost?)
      this.mediaModel = value
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
      }
      this.notifyPropertyChanged(76)
      this.requestRebind()
    } else if (94 == variableId) {
      this.actionListener = value as MentionHandler?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 8L
      }
      this.notifyPropertyChanged(94)
      this.requestRebind()
    } else if (63 == variableId) {
      this.content = value as TagClickHandler?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 16L
      }
      this.notifyPropertyChanged(63)
      this.requestRebind()
    } else if (44 == variableId) {
      value as ExoPlayerHelper?
    } else if (176 == variableId) {
      this.badge = value as FriendshipViewModel?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 64L
      }
      this.notifyPropertyChanged(176)
      this.requestRebind()
    } else if (113 == variableId) {
      this.author = value as PostCommentViewModel?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 128L
      }
      this.notifyPropertyChanged(113)
      this.requestRebind()
    } else {
      // Unrecognized variable ids return false; the others return true.
      return false
    }
    return true
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // localFieldId is the registration slot: 0 media model, 1 user info, 2 post. A true result
    // reports that a bit was marked and the row needs rebinding.
    when (localFieldId) {
      0 -> return onChangeMediaModel(`object` as VisiblePost?, fieldId)
      1 -> return onChangeUserInfo(`object` as SimpleUser?, fieldId)
      2 -> return onChangePost(`object` as Post?, fieldId)
    }
    return false
  }

  private fun onChangeMediaModel(`object`: VisiblePost?, fieldId: Int): Boolean {
    // Field 0 stands for the whole object, so it marks the same bit as replacing it; field 181
    // marks only 256, which executeBindings uses just for the video view's visibility.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
      }
      return true
    } else if (fieldId == 181) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 256L
      }
      return true
    }
    return false
  }

  private fun onChangeUserInfo(`object`: SimpleUser?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 2L
      }
      return true
    } else if (fieldId == 121) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 512L
      }
      return true
    }
    return false
  }

  private fun onChangePost(`object`: Post?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 4L
      }
      return true
    } else if (fieldId == 79) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1024L
      }
      return true
    } else if (fieldId == 17) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 2048L
      }
      return true
    } else if (fieldId == 47) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 4096L
      }
      return true
    } else if (fieldId == 80) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 8192L
      }
      return true
    } else if (fieldId == 46) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 16384L
      }
      return true
    }
    return false
  }

  override fun setContent(tagHandler: TagClickHandler?) {
    this.content = tagHandler
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 16L
    }
    this.notifyPropertyChanged(63)
    this.requestRebind()
  }

  override fun setMediaModel(mediaModel: VisiblePost?) {
    this.updateRegistration(0, mediaModel)
    this.mediaModel = mediaModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1L
    }
    this.notifyPropertyChanged(76)
    this.requestRebind()
  }

  override fun setActionListener(actionListener: MentionHandler?) {
    this.actionListener = actionListener
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 8L
    }
    this.notifyPropertyChanged(94)
    this.requestRebind()
  }

  fun setAuthor(author: PostCommentViewModel?) {
    this.author = author
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 128L
    }
    this.notifyPropertyChanged(113)
    this.requestRebind()
  }

  override fun setBadge(badge: FriendshipViewModel?) {
    this.badge = badge
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 64L
    }
    this.notifyPropertyChanged(176)
    this.requestRebind()
  }

  /**
   * Each branch does nothing when a view model or the media model it needs is null.
   */
  override fun onSelected(sourceId: Int) {
    val mediaModel: VisiblePost? = this.mediaModel
    val badge: FriendshipViewModel? = this.badge
    val author: PostCommentViewModel?
    val post: Post?
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId == 3) {
          author = this.author
          if (author != null && mediaModel != null) {

            post = mediaModel.post
            if (post != null) {

              // The favorite flag is flipped locally before the request starts, not after it
              // finishes.
              post.switchFavoriteStatus()

              author.launchRequest({ toggleFavoriteCoroutine(author, post) }, PostActionCallback(post, 1), CallbackDispatcher(post, author, 14))
            }
          }
        }
      } else {
        val author1: PostCommentViewModel? = this.author
        if (author1 != null) {
          if (mediaModel != null)
            author1.toggleLike(mediaModel.post)
        }
      }
    } else {
      if (badge != null) {
        if (mediaModel != null) {
          post = mediaModel.post
          if (post != null)
            badge.showUserInfo(post.userInfo)
        }
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Taking and clearing the flags in one locked step means a change that arrives during this
    // pass marks bits for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val mediaModel: VisiblePost? = this.mediaModel
    val actionListener: MentionHandler? = this.actionListener
    val tagHandler: TagClickHandler? = this.content
    var following = false
    var tag: Collection<*>? = null
    var mentions: Collection<*>? = null
    var videoUrl: String? = null
    var relationStatus = 0
    var commentCount: String? = null
    var visible = false
    var ratioOfWH = 0.0f
    var liked = false
    var isFriend = false
    var favoriteTint = 0
    var username: String? = null
    var reachableAvatar: String? = null
    var content: String? = null
    var favoriteDrawable: Drawable? = null
    var likeDrawable: Drawable? = null
    var likeCount: String? = null
    var favoriteCount: String? = null
    var displayCover: String? = null
    // 0xff1f covers every bit that feeds a view; the badge and author bits sit outside it.
    if (dirtyFlags and 0xff1fL != 0L) {
      if (dirtyFlags and 0x8101L != 0L && mediaModel != null) {
        visible = mediaModel.visible
      }
      if (dirtyFlags and 0xfe1fL != 0L) {
        val post: Post? = mediaModel?.post
        // Re-registering slot 2 here moves the post observer to the current media model's post
        // whenever the post or media model changes.
        updateRegistration(2, post)
        if (dirtyFlags and 0xc005L != 0L) {
          val favorite = if (post != null) post.favorite else false
          dirtyFlags = dirtyFlags or if (favorite) 10485760L else 5242880L
          // The favorite state picks both the tint (orange or white) and the star icon drawn into
          // avatarImage.
          favoriteTint = ViewDataBinding.getColorFromResource(avatarImage, if (favorite) R.color.c_orange else R.color.white)
          favoriteDrawable = if (favorite) {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.context, R.drawable.ic_star_fill)
          } else {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.context, R.drawable.ic_star_outline)
          }
        }
        // These are read only when the post or media model is replaced or on a full rebind, not on
        // single-field changes.
        if (dirtyFlags and 0x8005L != 0L && post != null) {
          ratioOfWH = post.ratioOfWH
          content = post.content
          displayCover = post.displayCover
          videoUrl = post.videoUrl
        }
        if (dirtyFlags and 0xa005L != 0L) {
          liked = if (post != null) post.liked else false
          dirtyFlags = dirtyFlags or if (liked) 33554432L else 16777216L
          likeDrawable = if (liked) {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(moreImage.context, R.drawable.ic_heart_fill)
          } else {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(moreImage.context, R.drawable.ic_heart_outline)
          }
        }
        if (dirtyFlags and 0x800dL != 0L && post != null) {
          mentions = post.mentions
        }
        if (dirtyFlags and 0x8207L != 0L) {
          val userInfo: SimpleUser? = post?.userInfo
          updateRegistration(1, userInfo)
          if (dirtyFlags and 0x8007L != 0L && userInfo != null) {
            reachableAvatar = userInfo.reachableAvatar
            username = userInfo.username
          }
          // With no user info the status falls back to 0, which gives isFriend false and selects
          // bit 0x10000.
          relationStatus = if (userInfo != null) userInfo.relationStatus else 0
          isFriend = relationStatus == 1
          dirtyFlags = dirtyFlags or if (isFriend) 0x20000L else 0x10000L
        }
        if (dirtyFlags and 0x8405L != 0L) {
          // A null post shows a formatted count of 0 rather than leaving the text unset.
          likeCount = NumberUtils.run { (if (post != null) post.likeCount else 0).formatCompact() }
        }
        if (dirtyFlags and 0x9005L != 0L) {
          favoriteCount = NumberUtils.run { (if (post != null) post.favoriteCount else 0).formatCompact() }
        }
        if (dirtyFlags and 0x8015L != 0L && post != null) {
          tag = post.tag
        }
        if (dirtyFlags and 0x8805L != 0L) {
          commentCount = NumberUtils.run { (if (post != null) post.commentCount else 0).formatCompact() }
        }
      }
    }
    // relation status 1 or 5 is shown as following
    if (dirtyFlags and 0x10000L != 0L && relationStatus == 5) {
      following = true
    }
    var followLabel: String? = null
    // Example: status 5 gives isFriend false, so bit 0x10000 was set and following is already
    // true; status 0 leaves both false and shows R.string.follow.
    if (dirtyFlags and 0x8207L != 0L) {
      if (isFriend) {
        following = true
      }
      dirtyFlags = dirtyFlags or if (following) 524288L else 262144L
      followLabel = followText.resources.getString(if (following) R.string.following else R.string.follow)
    }
    if (dirtyFlags and 0xc005L != 0L) {
      avatarImage.setImageDrawable(favoriteDrawable)
      // setImageTintList is only available on ImageView from API 21.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        avatarImage.setImageTintList(ColorStateList.valueOf(favoriteTint))
      }
    }
    // The listeners never change, so they are attached only on a full rebind.
    if (dirtyFlags and 0x8000L != 0L) {
      BindingAdapters.setOnClick(avatarImage, favoriteClickListener)
      BindingAdapters.setOnClick(moreImage, likeClickListener)
      BindingAdapters.setOnClick(followText, followClickListener)
    }
    if (dirtyFlags and 0xa005L != 0L) {
      moreImage.setImageDrawable(likeDrawable)
      moreImage.setSelected(liked)
    }
    if (dirtyFlags and 0x8207L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(followText, followLabel)
    }
    if (dirtyFlags and 0x8405L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(likeCountText, likeCount)
    }
    if (dirtyFlags and 0x8805L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(commentCountText, commentCount)
    }
    if (dirtyFlags and 0x9005L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(favoriteCountText, favoriteCount)
    }
    if (dirtyFlags and 0x8007L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, username)
      BindingAdapters.loadImage(verifiedIcon, reachableAvatar, false, null, 0, 0.0f, null)
    }
    if (dirtyFlags and 0x8005L != 0L) {
      // Leading and trailing whitespace is trimmed before the caption is shown.
      val displayedContent: String? = if (content != null) content.trim().toString() else null
      // a new text always starts collapsed
      if (true != captionText.collapsed) {
        captionText.fullText = null
        captionText.setCollapsed(true)
      }
      captionText.fullText = displayedContent
      // Non-empty text is refreshed at once only while the view is attached; empty or null text is
      // set directly, which clears the caption.
      if (displayedContent != null && displayedContent.length != 0) {
        if (captionText.isAttachedToWindow) {
          captionText.refreshText()
        }
      } else {
        captionText.setText(displayedContent, TextView.BufferType.NORMAL)
      }
      videoView.setVideoMedia(videoUrl)
      // A ratio of 0 is skipped, so the view keeps whatever ratio it had.
      if (ratioOfWH != 0.0f) {
        videoView.setRatioOfWH(ratioOfWH)
      }
      videoView.setVideoCover(displayCover)
    }
    if (dirtyFlags and 0x800dL != 0L) {
      // The mention listener is built only when there are mentions and a handler to receive them.
      if (mentions != null && !mentions.isEmpty() && actionListener != null) {
        captionText.setMentionClickListener(HashtagClickListener(mentions, actionListener, 3))
      }
    }
    if (dirtyFlags and 0x8015L != 0L) {
      // The same rule applies to tags and the tag handler.
      if (tag != null && !tag.isEmpty() && tagHandler != null) {
        captionText.setTagClickListener(HashtagClickListener(tag, tagHandler, 12))
      }
    }
    if (dirtyFlags and 0x8101L != 0L) {
      // Bound from the media model's visible flag whenever the media model, its visibility field
      // or a full rebind is pending.
      videoView.viewIsVisible.set(visible)
    }
  }

  companion object {

    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.postContentLayout, 11)
      sViewsWithIds.put(R.id.comments, 12)
    }
  }
}
