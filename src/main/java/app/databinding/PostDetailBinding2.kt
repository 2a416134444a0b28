/*
 * Binds a post detail screen's views to a Post, its owner and several handler and view-model
 * variables through the data binding framework. Setters and change events from the observed post
 * (slot 0) and its owner (slot 1) set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings then takes and clears those bits in one step, works out texts,
 * drawables, tints and visibility from the post, and writes only to the views whose bits are set.
 * Clicks on the follow button and the two icon views come back through three ClickCallback objects
 * to onSelected, which passes them to the follow handler or the view model.
 */
package app.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.SurfaceView
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.giftcard.ui.CallbackDispatcher as PostActionCallback
import callbacks.ClickCallback
import click.ClickHandler
import favorite.FavoriteResultCallback
import follow.FollowHandler
import app.listeners.HashtagClickListener
import mention.MentionHandler
import richtext.MentionBinder
import app.profile.ui.UserSession
import app.post.callbacks.TagClickHandler
import app.analytics2.DrawableUtils
import video.VideoBinder
import viewmodel.PostViewModel
import app.flow3.ToggleFavoriteCoroutine
import app.databinding.BindingAdapters as ViewBindings

import com.dormeren.app.R
import com.dormeren.app.ui.post.entity.MentionUser
import com.dormeren.app.ui.post.entity.HashTag
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.widgets.SimpleTitle
import com.helper.base.widgets.RatioSizeFrameLayout
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView
import com.zhpan.indicator.IndicatorView

/**
 * The bindings array from mapBindings has 22 slots, and slots 13 to 21 are the views found by id
 * through sViewsWithIds. Each slot passed here is cast to the type the base constructor expects,
 * so a layout whose view at that slot has another type throws ClassCastException when the binding
 * is created.
 */
class PostDetailBinding2 private constructor(views: View, bindings: Array<Any?>) : PostDetailBinding(null, views, bindings[4] as AppCompatButton, bindings[8] as AppCompatImageView, bindings[19] as AppCompatImageView, bindings[21] as AppCompatTextView, bindings[20] as RecyclerView, bindings[7] as AppCompatImageView, bindings[11] as SocialTextView, bindings[9] as AppCompatTextView, bindings[3] as AppCompatTextView, bindings[17] as IndicatorView, bindings[16] as ViewPager2, bindings[1] as ImageFilterView, bindings[15] as View, bindings[2] as AppCompatTextView, bindings[14] as Layer, bindings[10] as AppCompatTextView, bindings[18] as AppCompatImageView, bindings[12] as AppCompatTextView), ClickHandler {

    /**
     * Maps the view tree under view into 22 slots, using sViewsWithIds for the views looked up by
     * id, and hands the array to the private constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 22, null, sViewsWithIds))

    // Dirty bits: 0x1 post, 0x2 post owner, 0x4 reactions, 0x8 sharing, 0x10 follow handler,
    // 0x20 post view model, 0x40 liked, 0x80 favorite, 0x100 like count, 0x200 comment count,
    // 0x400 owner relation status, 0x800 rebind everything
    var mDirtyFlags = -1L

    // The base class's views under this binding's names
    private val ownerAvatar get() = imageView

    /**
     * Each alias is a getter, so it always returns the base class's current field: the owner's
     * username is written into timeView.
     */
    private val usernameView get() = timeView

    /**
     * The post's location text is written into the base class's commentCount view.
     */
    private val locationView get() = commentCount

    // The post is the base class's field, which the screen's actions read
    private var mPost: Post?
        get() = post
        set(value) {
            // The setter writes the base class's post field, so mPost and post are one storage
            // that onSelected and executeBindings both read.
            post = value
        }

    // The activity's names for the variables (PostDetailBinding's setters)
    override fun setShareState(item: TagClickHandler?) = setSharing(item)

    /**
     * Going through setReactions means this also sets bit 0x4 and notifies id 94, just as
     * setVariable(94) does.
     */
    override fun setReaction(react: MentionHandler?) = setReactions(react)

    /**
     * Despite the name, this stores a PostViewModel through setPostViewModel, setting bit 0x20.
     */
    override fun setComments(comment: PostViewModel?) = setPostViewModel(comment)

    /**
     * Stores the follow handler through setFollowHandler, setting bit 0x10.
     */
    override fun setAuthor(auth: FollowHandler?) = setFollowHandler(auth)

    /**
     * Video container from slot 5; its size follows the post's width-to-height ratio, and it is
     * shown only when the post has a video URL.
     */
    val ratioLayout: RatioSizeFrameLayout

    /**
     * Surface from slot 6 that receives the post's videoUrl on each full or post rebind.
     */
    val surfaceView: SurfaceView

    /**
     * Callback id 1 sends follow button clicks back to onSelected(1).
     */
    val followCallback: ClickCallback

    /**
     * Callback id 2 is attached to moreView and reaches the like branch of onSelected.
     */
    val likeCallback: ClickCallback

    /**
     * Callback id 3 is attached to avatarView and reaches the favorite branch of onSelected.
     */
    val favoriteCallback: ClickCallback

    init {
        // the title view only needs its type checked here
        bindings[13] as SimpleTitle
        // Clears the tag on each view the bindings write to; setRootTag then tags the root so the
        // framework can find this binding from its view.
        followButton.tag = null
        avatarView.tag = null
        moreView.tag = null
        (bindings[0] as LinearLayout).tag = null
        ratioLayout = bindings[5] as RatioSizeFrameLayout
        ratioLayout.tag = null
        surfaceView = bindings[6] as SurfaceView
        surfaceView.tag = null
        contentView.tag = null
        likeCount.tag = null
        locationView.tag = null
        ownerAvatar.tag = null
        usernameView.tag = null
        titleView.tag = null
        tagView.tag = null
        setRootTag(views)
        // The callbacks must exist before the first executeBindings, because that pass (bit 0x800)
        // is the one that attaches them as click listeners.
        followCallback = ClickCallback(1, 1, this)
        likeCallback = ClickCallback(2, 1, this)
        favoriteCallback = ClickCallback(3, 1, this)
        // Replaces the initial -1 with only bit 0x800, so the first pass binds every view group.
        invalidateAll()
    }

    /**
     * Maps variable ids to setters: 94 reactions, 63 sharing, 111 post, 176 follow handler, 113
     * view model. Any other id returns false and changes nothing; a value of the wrong type throws
     * ClassCastException in the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (94 == variableId) {
            setReactions(value as MentionHandler?)
        } else if (63 == variableId) {
            setSharing(value as TagClickHandler?)
        } else if (111 == variableId) {
            setPost(value as Post?)
        } else if (176 == variableId) {
            setFollowHandler(value as FollowHandler?)
        } else {
            if (113 != variableId) {
                return false
            }
            setPostViewModel(value as PostViewModel?)
        }
        return true
    }

    /**
     * Each variable setter follows the same order: store the value, OR its dirty bit under the
     * lock, notify observers with the variable's id, then request a rebind.
     */
    override fun setSharing(sharing: TagClickHandler?) {
        mSharing = sharing
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(63)
        requestRebind()
    }

    override fun setReactions(reactions: MentionHandler?) {
        mReactions = reactions
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(94)
        requestRebind()
    }

    override fun setPost(post: Post?) {
        // Observes the new post in slot 0 in place of the old one, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, post)
        mPost = post
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(111)
        requestRebind()
    }

    override fun setPostViewModel(postViewModel: PostViewModel?) {
        mPostViewModel = postViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(113)
        requestRebind()
    }

    override fun setFollowHandler(followHandler: FollowHandler?) {
        mFollowHandler = followHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(176)
        requestRebind()
    }

    /**
     * Id 1 (follow) needs both the follow handler and the post and passes the post's owner. Id 2
     * (like) needs only the view model and may pass a null post. Id 3 (favorite) needs both the
     * view model and the post. Any other id does nothing.
     */
    override fun onSelected(callbackId: Int) {
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    val viewModel = mPostViewModel
                    val post = mPost
                    if (viewModel != null && post != null) {
                        // switchFavoriteStatus runs on the post before launchRequest, so the
                        // request starts after the post's own state has been switched.
                        post.switchFavoriteStatus()
                        viewModel.launchRequest(ToggleFavoriteCoroutine(post, viewModel, null), FavoriteResultCallback(post, 1), PostActionCallback(post, viewModel, 14))
                    }
                }
            } else {
                val viewModel = mPostViewModel
                val post = mPost
                if (viewModel != null) {
                    viewModel.toggleLike(post)
                }
            }
        } else {
            val post = mPost
            val followHandler = mFollowHandler
            if (followHandler != null && post != null) {
                followHandler.onFollowClick(post.userInfo)
            }
        }
    }

    override fun executeBindings() {
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of losing them.
        var flag: Long = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        val reactions = mReactions
        val handler = mSharing
        val _post = mPost
        var liked = false
        var favoriteTint = 0
        var hasPost = false
        var location: String? = null
        var mentions: List<MentionUser>? = null
        var commentCountText: String? = null
        var isFollowing = false
        var avatarUrl: String? = null
        var likeCountText: String? = null
        var videoUrl: String? = null
        var hasLikes = false
        var likeDrawable: Drawable? = null
        var hasVideo = false
        var username: String? = null
        var ratioOfWH = 0.0F
        var userInfo: SimpleUser? = null
        var content: String? = null
        var hasComments = false
        var favoriteDrawable: Drawable? = null
        var title: String? = null
        var hasLocation = false
        var relationStatus = 0
        var tag: List<HashTag>? = null
        // 0xfcf covers every dirty bit except 0x10 and 0x20, so changing only the follow handler
        // or the view model writes nothing to the views.
        if ((flag and 0xfcfL) != 0L) {
            if ((flag and 0x801L) != 0L) {
                if (_post != null) {
                    //read post.videoUrl
                    videoUrl = _post.videoUrl
                    //read post.title
                    title = _post.title
                    //read post.ratioOfWH
                    ratioOfWH = _post.ratioOfWH
                    //read post.content
                    content = _post.content
                    //read post.location
                    location = _post.location
                }
                // TextUtils.isEmpty is true for both null and "", so a post with no video URL
                // hides the ratio layout, and a null post hides it too.
                val empty = TextUtils.isEmpty(videoUrl)
                val empty1 = TextUtils.isEmpty(location)
                hasVideo = !empty
                hasLocation = !empty1
            }
            if ((flag and 0x901L) != 0L) {
                var likes = 0
                if (_post != null) {
                    //read post.likeCount
                    likes = _post.likeCount
                }
                // getQuantityString picks the plural form for likes and formats the number into
                // it; with 0 likes hasLikes is false, so likeCount is hidden further down.
                likeCountText = this.likeCount.resources.getQuantityString(R.plurals.like_count, likes, likes)
                hasLikes = likes > 0
            }
            if ((flag and 0xc03L) != 0L) {
                hasPost = _post != null
                if ((flag and 0xc03L) != 0L) {
                    if (hasPost) {
                        // Bits from 0x1000 upward never come from setters; they are set only on
                        // this local copy to choose branches later in the same pass. Here 0x80000
                        // means there is a post and 0x40000 means there is none.
                        flag = flag or 0x80000L
                    } else {
                        flag = flag or 0x40000L
                    }
                }
                //read post.userInfo
                if (_post != null) {
                    userInfo = _post.userInfo
                }
                // Observes the owner in slot 1, so changes to its fields reach onFieldChange with
                // localFieldId 1.
                updateRegistration(1, userInfo)
                if (userInfo != null) {
                    //read userInfo.relationStatus
                    relationStatus = userInfo.relationStatus
                } else {
                    relationStatus = 0
                }
                // Relation status 1 counts as following; a null owner gives status 0 and so not
                // following.
                isFollowing = relationStatus == 1
                if ((flag and 0xc03L) != 0L) {
                    if (isFollowing) {
                        flag = flag or 0x2000L
                    } else {
                        flag = flag or 0x1000L
                    }
                }
                if ((flag and 0x803L) != 0L && userInfo != null) {
                    //read userInfo.username
                    username = userInfo.username
                    //read userInfo.reachableAvatar
                    avatarUrl = userInfo.reachableAvatar
                }
            }
            // The post's tags are read when the post, the sharing handler or everything is dirty.
            if ((flag and 0x809L) != 0L && _post != null) {
                //read post.tag
                tag = _post.tag
            }
            // The post's mentions are read when the post, the reactions handler or everything is
            // dirty.
            if ((flag and 0x805L) != 0L && _post != null) {
                //read post.mentions
                mentions = _post.mentions
            }
            if ((flag and 0xa01L) != 0L) {
                var commentCount = 0
                if (_post != null) {
                    //read post.commentCount
                    commentCount = _post.commentCount
                }
                // The text comes from tagView's resources and is shown in tagView, which is hidden
                // when commentCount is 0.
                commentCountText = this.tagView.resources.getQuantityString(R.plurals.show_all_comment_count, commentCount, commentCount)
                hasComments = commentCount > 0
            }
            if ((flag and 0x841L) != 0L) {
                if (_post != null) {
                    //read post.liked
                    liked = _post.liked
                }
                if ((flag and 0x841L) != 0L) {
                    if (liked) {
                        flag = flag or 33554432L
                    } else {
                        flag = flag or 16777216L
                    }
                }
                // A liked post gets the filled heart, otherwise the outline, and moreView's
                // selected state follows liked.
                if (liked) {
                    likeDrawable = DrawableUtils.getDrawable(moreView.context, R.drawable.ic_heart_fill)
                } else {
                    likeDrawable = DrawableUtils.getDrawable(moreView.context, R.drawable.ic_heart_outline)
                }
            }
            if ((flag and 0x881L) != 0L) {
                var favorite = false
                if (_post != null) {
                    //read post.favorite
                    favorite = _post.favorite
                }
                if ((flag and 0x881L) != 0L) {
                    if (favorite) {
                        flag = flag or 136314880L
                    } else {
                        flag = flag or 68157440L
                    }
                }
                // A favorite post gets an orange tint and a filled star, otherwise a white tint
                // and an outline star.
                favoriteTint = ViewDataBinding.getColorFromResource(avatarView, if (favorite) R.color.c_orange else R.color.white)
                favoriteDrawable = DrawableUtils.getDrawable(this.avatarView.context, if (favorite) R.drawable.ic_star_fill else R.drawable.ic_star_outline)
            }
        }
        var showFollowing = false
        var info: BaseUserInfo?
        var isOtherUser = false
        // Runs when there is a post (0x80000) or the owner is not followed (0x1000).
        if ((flag and 0x81000L) != 0L) {
            val user = if (_post != null) _post.userInfo else userInfo
            updateRegistration(1, user)
            if ((flag and 0x1000L) != 0L) {
                if (user != null) {
                    relationStatus = user.relationStatus
                }
                // Relation status 5 shows the following state even though isFollowing covers only
                // status 1.
                showFollowing = relationStatus == 5
            }
            if ((flag and 0x80000L) != 0L) {
                var guid: String? = null
                if (user != null) {
                    guid = user.guid
                }
                // TextUtils.equals treats two nulls as equal, so an owner with no guid counts as
                // another user only while UserSession.userGuid is not null.
                isOtherUser = !TextUtils.equals(guid, UserSession.userGuid)
            }
            info = user
        } else {
            info = userInfo
        }
        var followText: String? = null
        // Status 1 forces showFollowing, so the button reads following for status 1 or 5; without
        // a post, isOtherUser is forced false.
        if ((flag and 0xc03L) != 0L) {
            if (isFollowing) {
                showFollowing = true
            }
            if (!hasPost) {
                isOtherUser = false
            }
            if ((flag and 0xc03L) != 0L) {
                // 0x800000 marks the following text branch and 0x400000 the follow text branch.
                flag = flag or if (showFollowing) 8388608L else 4194304L
            }
            if ((flag and 0xc03L) != 0L) {
                if (isOtherUser) {
                    flag = flag or 0x20000L
                } else {
                    flag = flag or 0x10000L
                }
            }
            if (showFollowing) {
                followText = followButton.resources.getString(R.string.following)
            } else {
                followText = followButton.resources.getString(R.string.follow)
            }
        } else {
            // With no owner-related bit dirty, the follow button is not written this pass, so
            // these values are not used.
            isOtherUser = false
            showFollowing = false
        }
        var notFollowing = false
        // 0x20000 is set only when the owner is another user; notFollowing is then true for any
        // status except 1.
        if ((flag and 0x20000L) != 0L) {
            val ownerInfo = if (_post != null) _post.userInfo else info
            updateRegistration(1, ownerInfo)
            relationStatus = if (ownerInfo != null) ownerInfo.relationStatus else relationStatus
            notFollowing = relationStatus != 1
            if ((flag and 0x20000L) != 0L) {
                if (notFollowing) {
                    flag = flag or 0x8000L
                } else {
                    flag = flag or 0x4000L
                }
            }
        }
        val followDirty = flag and 0xc03L
        // the follow button shows only for another user's post that is not followed yet
        val followVisible = if (followDirty != 0L && isOtherUser) {
            // Example: another user's post with status 0 shows the button with the follow text;
            // status 5 or 1 hides it, as does the viewer's own post.
            if ((flag and 0x20000L) == 0L || !notFollowing) false else (flag and 0x8000L) != 0L && relationStatus != 5
        } else {
            false
        }
        // Click listeners are attached only on a full rebind and are not attached again when data
        // changes.
        if ((flag and 0x800L) != 0L) {
            ViewBindings.setOnClick(followButton, followCallback)
            e_2.n0(this.avatarView, favoriteCallback)
            e_2.n0(moreView, likeCallback)
        }
        if (followDirty != 0L) {
            // Text, visibility and selected state of the follow button are written together
            // whenever any owner-related bit is dirty.
            e_2.k0(followButton, followText)
            e_2.o0(followButton, followVisible)
            followButton.isSelected = showFollowing
        }
        if ((flag and 0x881L) != 0L) {
            this.avatarView.setImageDrawable(favoriteDrawable)
            // imageTintList exists only from API 21, so older devices keep the star untinted.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.avatarView.imageTintList = ColorStateList.valueOf(favoriteTint)
            }
        }
        if ((flag and 0x841L) != 0L) {
            moreView.setImageDrawable(likeDrawable)
            moreView.isSelected = liked
        }
        if ((flag and 0x801L) != 0L) {
            // A null post leaves ratioOfWH at 0 and an empty videoUrl, so the layout is hidden.
            ratioLayout.setRatioOnHeight(ratioOfWH)
            e_2.o0(ratioLayout, hasVideo)
            VideoBinder.bindVideo(surfaceView, videoUrl, null, 1, null)
            e_2.k0(contentView, content)
            e_2.k0(locationView, location)
            e_2.o0(locationView, hasLocation)
            e_2.k0(titleView, title)
        }
        if ((flag and 0x805L) != 0L) {
            // Runs after the content text is set in the same pass, with the reactions handler
            // passed to MentionBinder.
            MentionBinder.bindMentions(contentView, mentions, reactions)
        }
        if ((flag and 0x809L) != 0L) {
            val textView = contentView
            // The listener is set only with non-empty tags and a sharing handler; otherwise the
            // view's current listener is left as it is.
            if (tag != null && !tag.isEmpty() && handler != null) {
                textView.setOnHashtagClickListener(HashtagClickListener(tag, handler, 4))
            }
        }
        if ((flag and 0x901L) != 0L) {
            e_2.k0(likeCount, likeCountText)
            e_2.o0(likeCount, hasLikes)
        }
        if ((flag and 0x803L) != 0L) {
            // Writes the owner's avatar URL into ownerAvatar and the username into usernameView.
            ViewBindings.loadImage(ownerAvatar, avatarUrl, false, null, 0, 0.0F, null)
            e_2.k0(usernameView, username)
        }
        if ((flag and 0xa01L) != 0L) {
            e_2.k0(tagView, commentCountText)
            e_2.o0(tagView, hasComments)
        }
    }

    /**
     * True from the moment any setter or change event sets a bit until the next executeBindings
     * clears them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Every group mask in executeBindings includes 0x800, so this one bit makes all groups bind
     * again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048L
        }
        requestRebind()
    }

    /**
     * Post fields map to bits: 0 (whole object) 0x1, 80 liked 0x40, 46 favorite 0x80, 79 like
     * count 0x100, 17 comment count 0x200. Owner fields map as 0 to 0x2 and 121 to 0x400.
     * Returning true lets the framework request a rebind, and false ignores the change.
     */
    override fun onFieldChange(localFieldId: Int, _object: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // The cast only checks the type; the object itself is not used.
                _object as Post?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                } else {
                    if (fieldId == 80) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x40L
                        }
                    } else {
                        if (fieldId == 46) {
                            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
                        } else {
                            if (fieldId == 79) {
                                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
                            } else {
                                if (fieldId == 17) {
                                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
                                } else {
                                    return false
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                _object as SimpleUser?
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
                } else {
                    if (fieldId == 121) {
                        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
                    } else {
                        return false
                    }
                }
            }

            else -> return false
        }
        return true
    }

    companion object {
        /**
         * Maps the layout ids of the views that are looked up by id to their slots in the bindings
         * array built by mapBindings.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            // Each slot here must match the index the constructor casts, such as 13 for the
            // SimpleTitle.
            sViewsWithIds.put(R.id.detailTitle, 13)
            sViewsWithIds.put(R.id.post_owner_touch_area, 14)
            sViewsWithIds.put(R.id.postOwnerMenu, 15)
            sViewsWithIds.put(R.id.postMedias, 16)
            sViewsWithIds.put(R.id.postMediaIndicator, 17)
            sViewsWithIds.put(R.id.shareButton, 18)
            sViewsWithIds.put(R.id.comments, 19)
            sViewsWithIds.put(R.id.latestComments, 20)
            sViewsWithIds.put(R.id.latestCommentTime, 21)
        }
    }
}

// The following is the author's follow toggle (FriendshipViewModel.showUserInfo)
private fun FollowHandler.onFollowClick(info: BaseUserInfo?) = showUserInfo(info)

// The view setters under their shrunk names (com.bumptech.glide.e_2), as the other bindings call them
private object e_2 {
    // Attaches a click listener through BindingAdapters.setOnClick.
    fun n0(view: View, listener: View.OnClickListener?) = ViewBindings.setOnClick(view, listener)

    // Sets text through TextViewBindingAdapter.setText, which leaves the view unchanged when the
    // text is the same.
    fun k0(view: android.widget.TextView, text: CharSequence?) = androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text)

    // Shows or hides the view through BindingAdapters.setVisible.
    fun o0(view: View, visible: Boolean) = ViewBindings.setVisible(view, visible)
}
