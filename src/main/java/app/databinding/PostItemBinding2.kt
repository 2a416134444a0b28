/*
 * Binds one post card to a VisiblePost: author avatar and name, text with mentions and hashtags,
 * location, a like icon, an image or a video surface chosen by post type, and a multi-step
 * progress bar over the post's images. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots the bits, derives extra bits from
 * visibility, reads the post and writes only the views whose masks match. A post that is not
 * visible binds a null video URL, no auto-start and zero progress. The like icon's click callback
 * is built with this binding as its ClickHandler, and onSelected toggles the like through the
 * PostCommentViewModel.
 */
package app.databinding

import adapters.StepChangedListener
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import app.flow3.PostCommentViewModel
import app.post.callbacks.TagClickHandler
import app.post.story.VisiblePost
import app.callback.ClickCallback
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.post.entity.ImageUrl
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.helper.base.widgets.MultiStepProgressBar
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView
import app.ui.toggle.ClickHandler
import app.listeners.HashtagClickListener
import app.media2.ExoPlayerHelper
import app.media2.ImageUtils
import mention.MentionHandler
import video.VideoAdapters

class PostItemBinding2 private constructor(root: View, bindings: Array<Any?>) : AbstractUserProfileBinding(
  null,
  root,
  bindings[10] as AppCompatImageView,
  bindings[5] as AppCompatImageView,
  bindings[13] as CardView,
  bindings[8] as SocialTextView,
  bindings[7] as ImageFilterView,
  bindings[2] as ImageFilterView,
  bindings[3] as AppCompatTextView,
  bindings[4] as AppCompatTextView,
  bindings[1] as MultiStepProgressBar
), ClickHandler {
  /**
   * Created once with this binding. It is attached to the progress bar's step listener only on a
   * full invalidation.
   */
  @JvmField
  val stepListener = LiveTypeListener(this, 26)
  /**
   * The initial all-ones value is replaced in init, where invalidateAll sets exactly 0x400. Bits
   * 0x1 to 0x400 come from setters, observables and invalidateAll, while 0x1000, 0x4000 and
   * 0x40000 are added inside executeBindings from the post's visibility.
   */
  @JvmField
  var mDirtyFlags = -1L
  /**
   * Slot 6 of the mapped views. It is kept here because the base binding does not hold it.
   */
  @JvmField
  val videoView: SurfaceView
  /**
   * Assigned before invalidateAll in init, so the first full bind can attach it to the like icon.
   */
  @JvmField
  val clickCallback: ClickCallback

  // The base's views and variables under the names this page reads them by.
  private val btLike get() = badgeImage
  private val tvContent get() = bioText
  private val ivImage get() = leftIcon
  private val ivAvatar get() = rightIcon
  private val tvUsername get() = nameLabel
  private val tvLocation get() = subtitleLabel
  private var viewModelHolder: VisiblePost? get() = post; set(value) { post = value }
  private val genderHolder get() = commentViewModel
  private val photoHolder get() = actionHandler
  private val planHolder get() = tagClickHandler
  private var props: androidx.databinding.ObservableField<*>? get() = state; set(value) { state = value }

  /**
   * The base setters are routed through the local ones so each gets its dirty bit, notification
   * and, where needed, observable registration.
   */
  override fun setPost(post: VisiblePost?) = setViewModel(post)
  override fun setActionHandler(actionHandler: MentionHandler?) = setPhotoHolder(actionHandler)
  override fun setTagClickHandler(tagClickHandler: TagClickHandler?) = setPlanHolder(tagClickHandler)
  /**
   * The cast is unchecked. Only an ObservableField holding Int values works when executeBindings
   * reads the image index.
   */
  @Suppress("UNCHECKED_CAST")
  override fun setState(state: androidx.databinding.ObservableField<*>?) = setProfileListener(state as androidx.databinding.ObservableField<Int>?)

  constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds))

  init {
    // Views of the layout that this binding does not keep
    bindings[12] as AppCompatTextView
    bindings[11] as AppCompatImageView
    bindings[9] as Layer
    // Layout tags are cleared once mapBindings has read them.
    btLike.tag = null
    (bindings[0] as ConstraintLayout).tag = null
    videoView = bindings[6] as SurfaceView
    videoView.tag = null
    tvContent.tag = null
    ivImage.tag = null
    ivAvatar.tag = null
    tvUsername.tag = null
    tvLocation.tag = null
    progressBar.tag = null
    setRootTag(root)
    clickCallback = ClickCallback(1, 1, this)
    invalidateAll()
  }

  /**
   * Five variable ids are accepted, each cast to its type. Any other id returns false.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    var variableSet = true
    if (76 == variableId) {
      setViewModel((value as VisiblePost?))
    }
    
    else if (112 == variableId) {
      setGenderHolder((value as PostCommentViewModel?))
    }
    
    else if (94 == variableId) {
      setPhotoHolder((value as MentionHandler?))
    }
    
    else if (63 == variableId) {
      setPlanHolder((value as TagClickHandler?))
    }
    
    else if (70 == variableId) {
      setProfileListener((value as androidx.databinding.ObservableField<Int>?))
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  /**
   * Registration under local id 0 comes before the assignment. Later changes of the VisiblePost
   * then arrive as onChangeViewModel, and a null value drops the old observation.
   */
  private fun setViewModel(ViewModel: VisiblePost?) {
    updateRegistration(0, ViewModel)
    this.viewModelHolder = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(76)
    super.requestRebind()
  }
  
  /**
   * Bit 0x20 lies outside every mask in executeBindings, 0x7df included. Changing this holder
   * alters no view; only onSelected reads it.
   */
  fun setGenderHolder(GenderHolder: PostCommentViewModel?) {
    this.commentViewModel = GenderHolder
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
    }
    notifyPropertyChanged(112)
    super.requestRebind()
  }
  
  fun setPhotoHolder(PhotoHolder: MentionHandler?) {
    this.actionHandler = PhotoHolder
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x40L
    }
    notifyPropertyChanged(94)
    super.requestRebind()
  }
  
  fun setPlanHolder(PlanHolder: TagClickHandler?) {
    this.tagClickHandler = PlanHolder
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x80L
    }
    notifyPropertyChanged(63)
    super.requestRebind()
  }
  
  /**
   * Registered under local id 3, so a change of the index marks 0x8 and moves the shown image and
   * progress step.
   */
  fun setProfileListener(ProfileListener: androidx.databinding.ObservableField<Int>?) {
    updateRegistration(3, ProfileListener)
    this.props = ProfileListener
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(70)
    super.requestRebind()
  }
  
  /**
   * Nothing happens unless both the post and the view model are set; otherwise a tap is ignored.
   */
  override fun onSelected(step: Int) {
    val v = viewModelHolder
    val vm = genderHolder
    if (vm != null && v != null) {
      vm.toggleLike(v.post)
    }
  }
  
  /**
   * Flags are copied and zeroed under the lock. A change arriving during the pass sets fresh bits
   * and schedules another pass rather than being lost.
   */
  override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0L
    }
    val item = viewModelHolder
    val mentionHandler = photoHolder
    val tagClickHandler = planHolder
    val imageIndex = props
    var visible = false
    var likeDrawable: Drawable? = null
    var mentions: List<*>? = null
    var typeEquals3 = false
    var username: String? = null
    var locationVisible = false
    var avatarUrl: String? = null
    var imageCount = 0
    var location: String? = null
    var content: String? = null
    var imageUrls: List<ImageUrl>? = null
    var post: Post? = null
    var type: String? = null
    var typeEquals4 = false
    var tags: Collection<*>? = null
    // 0x7df is every input bit except 0x20, which drives no view.
    if ((dirtyFlags and 0x7dfL) != 0L) {
      // 0x515 covers the item, its field 181, the post, player progress and invalidation: the
      // inputs that depend on visibility.
      if ((dirtyFlags and 0x515L) != 0L) {
        if (item != null) {
          visible = item.visible
        }
        if ((dirtyFlags and 0x511L) != 0L) {
          // Visible adds 0x1000 (read the type for auto-start) and 0x40000 (read the video URL).
          // Not visible adds 0x20800, which no later mask tests. Example: invalidateAll with a
          // visible post gives 0x400 | 0x41000 | 0x4000.
          dirtyFlags = dirtyFlags or (if (visible) 0x41000L else 0x20800L)
        }
        if ((dirtyFlags and 0x505L) != 0L) {
          // 0x4000 makes the pass read player progress further down, but only for a visible post.
          dirtyFlags = dirtyFlags or (if (visible) 0x4000L else 0x2000L)
        }
      }
      if ((dirtyFlags and 0x6dbL) != 0L) {
        if (item != null) {
          post = item.post
        }
        // The current post is re-registered under local id 4, so edits to its fields reach
        // onChangeViewModelPostPost. A null post drops the observation.
        updateRegistration(4, post)
        val likeFlags = dirtyFlags and 0x611L
        if (likeFlags != 0L) {
          var liked = false
          if (post != null) {
            liked = post.liked
          }
          // The like bits 0x10000 and 0x8000 are only set here. The icon itself comes from the
          // liked value, falling back to the outline heart for a null post.
          dirtyFlags = dirtyFlags or (if (liked) 0x10000L else 0x8000L)
          likeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(
            btLike.context,
            if (liked) R.drawable.ic_heart_fill else R.drawable.ic_heart_outline
          )
        }
        // 0x451 adds the mention handler bit 0x40, so a new handler rebinds mentions with the
        // current list.
        if ((dirtyFlags and 0x451L) != 0L && post != null) {
          mentions = post.mentions
        }
        if ((dirtyFlags and 0x413L) != 0L) {
          // The author is registered under local id 1, so changes to it mark 0x2 and refresh only
          // avatar and username.
          val userInfo: BaseUser? = post?.userInfo
          updateRegistration(1, userInfo)
          if (userInfo != null) {
            avatarUrl = userInfo.reachableAvatar
            username = userInfo.username
          }
        }
        if ((dirtyFlags and 0x491L) != 0L && post != null) {
          tags = post.tag
        }
        val contentFlags = dirtyFlags and 0x411L
        if (contentFlags != 0L) {
          if (post != null) {
            content = post.content
            type = post.type
            location = post.location
          }
          // TextUtils.equals treats null safely. Type "4" shows the video surface and "3" the
          // image view, and a null type shows neither.
          typeEquals4 = TextUtils.equals("4", type)
          typeEquals3 = TextUtils.equals("3", type)
          // An empty or null location hides the location text.
          locationVisible = !TextUtils.isEmpty(location)
        }
        if ((dirtyFlags and 0x419L) != 0L) {
          imageUrls = post?.imageUrl
          if (contentFlags != 0L && imageUrls != null) {
            // The count is taken only when the content mask also matched. It is used only for
            // setTotalStep, which shares that mask.
            imageCount = imageUrls.size
          }
        }
      }
    }
    val mentionFlags = dirtyFlags and 0x451L
    val tagFlags = dirtyFlags and 0x491L
    val imageFlags = dirtyFlags and 0x419L
    var image: String? = null
    var currentImage = 0
    if (imageFlags != 0L) {
      // A null index unboxes to 0. An index outside imageUrls (a story without photos) gives no image.
      currentImage = ViewDataBinding.safeUnbox(if (imageIndex != null) imageIndex.get() as Int? else null)
      val url: ImageUrl? = imageUrls?.getOrNull(currentImage)
      if (url != null) {
        image = url.image
      }
    }
    val defaultProgress = 0.0f
    var playerProgressValue = 0.0f
    if ((dirtyFlags and 0x4000L) != 0L) {
      // A shared observable, registered under local id 2. Every progress change marks 0x4 and, for
      // a visible post, re-reads this value.
      val playerProgress: ObservableFloat? = ExoPlayerHelper.progress
      updateRegistration(2, playerProgress)
      if (playerProgress != null) {
        playerProgressValue = playerProgress.get()
      }
    }
    var autoStart = false
    var videoUrl: String? = null
    // Only a visible post reaches here with these bits. The post and type are read again because
    // the earlier read may have been skipped by its masks.
    if ((dirtyFlags and 0x41000L) != 0L) {
      if (item != null) {
        post = item.post
      }
      updateRegistration(4, post)
      if ((dirtyFlags and 0x1000L) != 0L) {
        if (post != null) {
          type = post.type
        }
        typeEquals4 = TextUtils.equals("4", type)
        // Example: type "4" gives autoStart false, and type "3" or any other type gives true.
        autoStart = !typeEquals4
      }
      if ((dirtyFlags and 0x40000L) != 0L && post != null) {
        videoUrl = post.videoUrl
      }
    }
    // Video and auto-start only apply while the post is visible
    val videoFlags = dirtyFlags and 0x511L
    // With the video mask set, a post that is not visible forces no URL and no auto-start. Without
    // it, both are cleared and not applied below.
    if (videoFlags != 0L) {
      if (!visible) {
        autoStart = false
      }
      if (!visible) {
        videoUrl = null
      }
    } else {
      videoUrl = null
      autoStart = false
    }
    val progressFlags = dirtyFlags and 0x505L
    // Zero progress is shown for a post that is not visible, or when no progress input changed.
    val shownProgress = if (progressFlags != 0L && visible) playerProgressValue else defaultProgress
    if ((dirtyFlags and 0x611L) != 0L) {
      btLike.setImageDrawable(likeDrawable)
    }
    // The click callback and step listener are attached only on a full invalidation (0x400), not
    // on every pass.
    if ((dirtyFlags and 0x400L) != 0L) {
      BindingAdapters.setOnClick(btLike, clickCallback)
      progressBar.onStepChanged = StepChangedListener(stepListener, 11)
    }
    if ((dirtyFlags and 0x411L) != 0L) {
      BindingAdapters.setVisible(videoView, typeEquals4)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(tvContent, content)
      BindingAdapters.setVisible(ivImage, typeEquals3)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(tvLocation, location)
      BindingAdapters.setVisible(tvLocation, locationVisible)
      progressBar.setTotalStep(imageCount)
    }
    if (videoFlags != 0L) {
      // A null URL is passed for a post that is not visible.
      VideoAdapters.bindVideo(videoView, videoUrl, null, 0, true)
      // Set before the progress check below. When both masks match in one pass, that check reads
      // this new value.
      progressBar.autoStartAnimator = autoStart
    }
    if (mentionFlags != 0L) {
      BindingAdapters.setMentions(tvContent, mentions, mentionHandler)
    }
    if (tagFlags != 0L) {
      // An empty tag list or a missing handler leaves the hashtag listener as it was.
      if (tags != null && !tags.isEmpty() && tagClickHandler != null) {
        tvContent.setOnHashtagClickListener(HashtagClickListener(tags, tagClickHandler, 4))
      }
    }
    if (imageFlags != 0L) {
      ImageUtils.run { ivImage.loadImage(image, null, null, null, null) }
    }
    if ((dirtyFlags and 0x413L) != 0L) {
      BindingAdapters.loadImage(ivAvatar, avatarUrl, false, null, 0, 0.0f, null)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(tvUsername, username)
    }
    if (progressFlags != 0L) {
      // While auto-start is on, progress is not written from the player value.
      if (!progressBar.autoStartAnimator) {
        progressBar.currentProgress = shownProgress
      }
    }
    // 0x408 covers invalidation and the index observable. For example, an index of 2 moves the bar
    // to step 2.
    if ((dirtyFlags and 0x408L) != 0L) {
      progressBar.currentStep = currentImage
    }
  }
  
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
          if (mDirtyFlags != 0L) {
              return true
          }
      }
      return false
  }
  
  /**
   * 0x400 is part of every view mask, so it alone rebinds all views.
   */
  override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x400L
    }
    super.requestRebind()
  }
  
  /**
   * Local ids 0 to 4 are, in order: the item, the author, player progress, the image index and the
   * post. They match the updateRegistration calls above.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    if (localFieldId == 0) {
      return onChangeViewModel((`object` as VisiblePost?), fieldId)
    }
    
    else if (localFieldId == 1) {
      return onChangePropsShow((`object` as SimpleUser?), fieldId)
    }
    
    else if (localFieldId == 2) {
      return onChangeViewModelVideoListenerProgress((`object` as ObservableFloat?), fieldId)
    }
    
    else if (localFieldId == 3) {
      return onChangeViewModelHolder((`object` as androidx.databinding.ObservableField<*>?), fieldId)
    }
    
    else if (localFieldId == 4) {
      return onChangeViewModelPostPost((`object` as Post?), fieldId)
    }
    
    return false
  }
  
  /**
   * Field id 0 means the whole item changed (0x1). Field 181 marks 0x100, which is inside 0x515
   * but not 0x6db, so visibility-driven bindings rerun without re-reading the post.
   */
  private fun onChangeViewModel(ViewModel: VisiblePost?, fieldId: Int): Boolean {
    var variableSet = true
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
    }
    
    else if (fieldId == 181) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x100L
      }
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  /**
   * Field id 0 marks the whole post (0x10). Field 80 marks 0x200, which among the view masks is
   * only in the like-icon mask 0x611.
   */
  private fun onChangeViewModelPostPost(viewModelPostPost: Post?, fieldId: Int): Boolean {
    var variableSet = true
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
      }
    }
    
    else if (fieldId == 80) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x200L
      }
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  /**
   * 0x2 is only in the 0x413 mask, so just avatar and username update.
   */
  private fun onChangePropsShow(PropsShow: SimpleUser?, fieldId: Int): Boolean {
    var variableSet = true
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  /**
   * 0x4 re-reads visibility and, for a visible post, the player progress, then sets the bar's
   * progress unless auto-start is on.
   */
  private fun onChangeViewModelVideoListenerProgress(ViewModelVideoListenerProgress: ObservableFloat?, fieldId: Int): Boolean {
    var variableSet = true
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
      }
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  /**
   * 0x8 updates the shown image (0x419) and the current step (0x408).
   */
  private fun onChangeViewModelHolder(ViewModelHolder: androidx.databinding.ObservableField<*>?, fieldId: Int): Boolean {
    var variableSet = true
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
      }
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * Only views with ids get slots 9 to 13 through this table. mapBindings fills the other slots
   * from the layout's binding tags.
   */
  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.post_owner_touch_area, 9)
      sViewsWithIds.put(R.id.btClose, 10)
      sViewsWithIds.put(R.id.btMenu, 11)
      sViewsWithIds.put(R.id.btAddComment, 12)
      sViewsWithIds.put(R.id.cardView, 13)
    }
  }
}
