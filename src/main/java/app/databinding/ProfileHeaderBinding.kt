/*
 * Binds a profile header and its post list to a SimpleUser, a ProfileViewModel and a
 * FriendshipViewModel, whose fields live in the UserProfileBinding base. Setters and observer
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under a lock. It then derives display values only for the groups whose mask
 * bits are set and writes just the affected views. Bit 4096 from invalidateAll is part of every
 * mask, so a full invalidation rebinds everything, and an included empty-state binding shares the
 * lifecycle owner, pending check and binding pass.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.ClickCallback
import com.dormeren.app.R
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.drake.brv.PageRefreshLayout
import com.zhpan.indicator.IndicatorView
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.format.NumberUtils
import app.ui.toggle.ClickHandler
import app.media2.ImageUtils
import app.healer.report.ProfileViewModel
import app.data.repo.FriendshipViewModel
import app.profile.ui.UserSession
import state.ContentState
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Receives the 43-slot array built by mapBindings; the base gets its views by fixed slot index,
 * and the remaining slots are cast into the fields below during init.
 */
class ProfileHeaderBinding private constructor(
    rootView: View,
    values: Array<Any?>
) : UserProfileBinding(null, rootView, values[4] as ImageFilterView, values[6] as View, values[36] as View, values[32] as AppCompatButton, values[42] as AppCompatButton, values[27] as AppCompatButton, values[41] as FrameLayout, values[40] as FrameLayout, values[20] as FrameLayout, values[26] as LinearLayout, values[28] as ViewPager2, values[16] as AppCompatTextView, values[38] as RecyclerView, values[17] as ExpandableTextView, values[22] as FrameLayout, values[14] as PercentRatingBar, values[13] as LinearLayout, values[29] as IndicatorView, values[35] as AppCompatImageView, values[2] as AppCompatImageView, values[3] as AppCompatImageView, values[34] as FrameLayout, values[31] as RecyclerView, values[8] as AppCompatTextView), ClickHandler {

    /**
     * Cached action reused across binding passes: created once with id 1 on the first pass that
     * has a non-null view model, then retargeted to the current view model whenever a bit in
     * 0x1080 is set.
     */
    @JvmField
    var loadMoreBinder: ClearAction? = null

    /**
     * Same reuse rule as loadMoreBinder, but created with id 0 and passed as the refresh action.
     */
    @JvmField
    var refreshBinder: ClearAction? = null

    /**
     * Pending-change bits, always read and written under synchronized(this). Bits 1, 2, 4, 16 and
     * 32 track the view-model LiveData in registration slots 0, 1, 2, 4 and 5. Bit 8 tracks the
     * whole user, bits 256 to 2048 track single user fields, 64 tracks state, 128 tracks viewModel
     * and 4096 means a full rebind. The starting value of -1 is replaced by init's call to
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val refreshLayout: PageRefreshLayout

    @JvmField
    val healerIconView: AppCompatImageView

    @JvmField
    val healerIconContentView: AppCompatTextView

    @JvmField
    val realUsernameView: AppCompatTextView

    @JvmField
    val healerScoreView: AppCompatTextView

    @JvmField
    val followingCountView: AppCompatTextView

    @JvmField
    val followerCountView: AppCompatTextView

    @JvmField
    val timelineCountView: AppCompatTextView

    @JvmField
    val feedbackCountView: AppCompatTextView

    @JvmField
    val userDivider: View

    @JvmField
    val healerDivider: View

    // Included empty-state layout (layout_empty_my_post)
    @JvmField
    val emptyPostBinding: EmptyLayoutBinding2?

    @JvmField
    val crownIcon: AppCompatImageView

    @JvmField
    val liveBadgeText: AppCompatTextView

    @JvmField
    val healerInfoLayout: LinearLayout

    /**
     * Created once in init with this binding as its handler; it is attached to blockButton only on
     * passes that carry bit 4096.
     */
    @JvmField
    val followClickListener: ClickCallback

    /**
     * mapBindings walks rootView into 43 slots. It uses sIncludes to place the include held in
     * slot 30 into slot 33, and sViewsWithIds to place the views that are found only by id into
     * slots 34 to 42.
     */
    constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 43, sIncludes, sViewsWithIds))

    /**
     * Clears the binding tags that mapBindings used to locate each bound view. The fields must be
     * assigned before invalidateAll runs at the end, because it dereferences emptyPostBinding.
     */
    init {
        avatarImage.tag = null
        topDivider.tag = null
        followButton.tag = null
        blockButton.tag = null
        vipFrame.tag = null
        actionRow.tag = null
        pager.tag = null
        nameText.tag = null
        bioText.tag = null
        bioFrame.tag = null
        ratingBar.tag = null
        statsRow.tag = null
        pageIndicator.tag = null
        (values[0] as FrameLayout).tag = null
        this.refreshLayout = values[1] as PageRefreshLayout
        this.refreshLayout.tag = null
        this.healerIconView = values[10] as AppCompatImageView
        this.healerIconView.tag = null
        this.healerIconContentView = values[11] as AppCompatTextView
        this.healerIconContentView.tag = null
        this.realUsernameView = values[12] as AppCompatTextView
        this.realUsernameView.tag = null
        this.healerScoreView = values[15] as AppCompatTextView
        this.healerScoreView.tag = null
        this.followingCountView = values[18] as AppCompatTextView
        this.followingCountView.tag = null
        this.followerCountView = values[19] as AppCompatTextView
        this.followerCountView.tag = null
        this.timelineCountView = values[21] as AppCompatTextView
        this.timelineCountView.tag = null
        this.feedbackCountView = values[23] as AppCompatTextView
        this.feedbackCountView.tag = null
        this.userDivider = values[24] as View
        this.userDivider.tag = null
        this.healerDivider = values[25] as View
        this.healerDivider.tag = null
        (values[30] as FrameLayout).tag = null
        // The included empty-post binding from slot 33; registering it as contained ties it to
        // this binding's lifecycle and pending-binding checks.
        this.emptyPostBinding = values[33] as EmptyLayoutBinding2?
        if (this.emptyPostBinding != null) {
            setContainedBinding(this.emptyPostBinding)
        }
        this.crownIcon = values[5] as AppCompatImageView
        this.crownIcon.tag = null
        this.liveBadgeText = values[7] as AppCompatTextView
        this.liveBadgeText.tag = null
        this.healerInfoLayout = values[9] as LinearLayout
        this.healerInfoLayout.tag = null
        userBadgeImage.tag = null
        healerBadgeImage.tag = null
        postList.tag = null
        usernameText.tag = null
        // Tags the root so this binding can be found again from its root view.
        setRootTag(rootView)
        // Routes blockButton clicks back to this binding's onSelected.
        this.followClickListener = ClickCallback(1, 1, this)
        // Marks every group dirty so the first executeBindings fills every view.
        invalidateAll()
    }

    /**
     * The index is ignored; a tap passes the current user to state.showUserInfo and does nothing
     * while no state is set.
     */
    override fun onSelected(index: Int) {
        val user = this.user
        val state = this.state
        if (state != null) {
            state.showUserInfo(user)
        }
    }

    /**
     * Assigns rather than ORs, because 4096 alone is enough when every mask contains 0x1000. It
     * then cascades the invalidation to the included binding.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4096L
        }
        this.emptyPostBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the registration slot that fired and fieldId is the changed property, where
     * 0 means the whole object. Returning true sets a bit and tells the caller a rebind is needed.
     * For example, user field 55 sets 512; on the next pass only the follower count (mask 0x1208)
     * is rewritten, because the 0x1008 user block is skipped.
     */
    public override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                    changed = true
                }
            }
            return changed
        } else if (localFieldId == 1) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        } else if (localFieldId == 2) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 4L
                    changed = true
                }
            }
            return changed
        } else if (localFieldId == 3) {
            // Slot 3 is the user. A whole-object change sets 8, and the four known field ids each
            // set one narrow bit.
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 8L
                }
            } else if (fieldId == 104) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 256L
                }
            } else if (fieldId == 55) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 512L
                }
            } else if (fieldId == 163) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1024L
                }
            } else if (fieldId == 121) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2048L
                }
            } else {
                // An unrecognised user field id sets nothing and reports no change, so no rebind
                // is scheduled.
                return false
            }
            return true
        } else if (localFieldId == 4) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 16L
                    changed = true
                }
            }
            return changed
        } else if (localFieldId == 5) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 32L
                    changed = true
                }
            }
            return changed
        }
        return false
    }

    /**
     * Forwards the owner so LiveData inside the included layout is observed against the same
     * lifecycle.
     */
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.emptyPostBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports pending work if either this binding or the included one still has dirty bits.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.emptyPostBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Taking and zeroing the flags under the lock means a change arriving mid-pass sets fresh bits
     * and schedules another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val user = this.user
        val viewModel = this.viewModel
        var healerScore = 0.0f
        var relationStatus: Int
        var isFollowing: Boolean
        var reachableAvatar: String?
        var experienceText: String?
        var followingCount: String?
        var followerCount: String?
        var scoreLabel: String?
        var feedbackCount: String?
        var isOtherUser: Boolean
        var isNotHealer: Boolean
        var guid: String?
        var challengeCrown: String?
        var username: String?
        var hasIntro: Boolean
        var isHealer: Boolean
        var introWithLanguage: String?
        var healerIcon: String?
        var timelineCount: String?
        var atRealUsername: String?
        var healerIconContent: String?
        var isLive: Boolean
        // 0x1f08 is 4096|2048|1024|512|256|8, meaning a full rebind, a whole-user change or any of
        // the four tracked user fields.
        if ((dirtyFlags and 0x1f08L) != 0L) {
            // Only a whole-user change (8) or a full rebind (4096) recomputes the profile block;
            // single-field bits skip it and leave these values null or false.
            val userFlags = dirtyFlags and 0x1008L
            if (userFlags != 0L) {
                val realUsername: String?
                val asHealer: Int
                val healerFeedbackNum: Int
                val followingNumber: Int
                val healerStart: Long
                // A null user falls back to zeros and nulls, so texts are cleared and every
                // healer-only view is hidden.
                if (user != null) {
                    reachableAvatar = user.reachableAvatar
                    followingNumber = user.followingNumber
                    username = user.username
                    healerFeedbackNum = user.healerFeedbackNum
                    introWithLanguage = user.introWithLanguage
                    guid = user.guid
                    healerIcon = user.healerIcon
                    challengeCrown = user.challengeCrown
                    healerIconContent = user.healerIconContent
                    realUsername = user.realUsername
                    asHealer = user.asHealer
                    healerStart = user.healerStart
                    healerScore = user.healerScore
                } else {
                    healerStart = 0L
                    username = null
                    guid = null
                    healerIcon = null
                    realUsername = null
                    asHealer = 0
                    reachableAvatar = null
                    followingNumber = 0
                    healerFeedbackNum = 0
                    introWithLanguage = null
                    challengeCrown = null
                    healerIconContent = null
                }
                followingCount = NumberUtils.formatCompact(followingNumber)
                feedbackCount = NumberUtils.formatCompact(healerFeedbackNum)
                val isEmpty = TextUtils.isEmpty(introWithLanguage)
                // TextUtils.equals treats two nulls as equal, so a null guid matches a null
                // session guid.
                val isSelf = TextUtils.equals(guid, UserSession.userGuid)
                atRealUsername = StringUtils.concat("@", realUsername)
                // Only an asHealer value of exactly 1 counts as a healer; 0, 2 or any other value
                // takes the non-healer branch.
                isHealer = asHealer == 1
                isNotHealer = asHealer != 1
                // Whole years since the healer start date, never negative
                var years = LocalDateTime.now().year -
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(healerStart), ZoneId.systemDefault()).year
                // A start year later than the current year would give a negative count; it is
                // clamped to 0.
                if (years < 0) {
                    years = 0
                }
                val scoreText = NumberUtils.formatOneDecimal(healerScore)
                if (userFlags != 0L) {
                    // Records the healer branch as bit 0x10000, or 0x8000 otherwise, so canConsult
                    // can later test it from dirtyFlags.
                    dirtyFlags = if (isHealer) dirtyFlags or 0x10000L else dirtyFlags or 0x8000L
                }
                hasIntro = !isEmpty
                isOtherUser = !isSelf
                nameText.resources.getQuantityString(R.plurals.experience_count, years, years)
                // years serves both as the plural quantity and as the format argument of the
                // chosen plural string.
                experienceText = nameText.resources.getQuantityString(R.plurals.experience_count, years, years)
                // Wraps the score text in parentheses; if formatOneDecimal returned "4.5", the
                // label would read "(4.5)".
                scoreLabel = StringUtils.concat(StringUtils.concat("(", scoreText), ")")
            } else {
                experienceText = null
                scoreLabel = null
                feedbackCount = null
                username = null
                guid = null
                healerIcon = null
                isHealer = false
                isNotHealer = false
                hasIntro = false
                isOtherUser = false
                reachableAvatar = null
                introWithLanguage = null
                challengeCrown = null
                healerIconContent = null
                atRealUsername = null
                followingCount = null
            }
            // 0x1208 rewrites the follower count on a user, field-55 or full change, reading 0
            // when the user is null.
            if ((dirtyFlags and 0x1208L) != 0L) {
                val followerNumber = if (user != null) user.followerNumber else 0
                followerCount = NumberUtils.formatCompact(followerNumber)
            } else {
                followerCount = null
            }
            // 0x1108 covers field 104; live means the user's ongoingLiveChannelId is non-empty, so
            // a null user gives false.
            isLive = if ((dirtyFlags and 0x1108L) != 0L) !TextUtils.isEmpty(user?.ongoingLiveChannelId) else false
            // 0x1408 covers field 163 and drives the timeline count, reading 0 when the user is
            // null.
            if ((dirtyFlags and 0x1408L) != 0L) {
                val timelineNumber = if (user != null) user.timelineNumber else 0
                timelineCount = NumberUtils.formatCompact(timelineNumber)
            } else {
                timelineCount = null
            }
            // 0x1808 covers field 121. isFollowing holds only for relationStatus 1, and the
            // outcome is recorded as 0x40000 when following or 0x20000 when not.
            val relationFlags = dirtyFlags and 0x1808L
            if (relationFlags != 0L) {
                relationStatus = if (user != null) user.relationStatus else 0
                isFollowing = relationStatus == 1
                if (relationFlags != 0L) {
                    dirtyFlags = if (isFollowing) dirtyFlags or 0x40000L else dirtyFlags or 0x20000L
                }
            } else {
                relationStatus = 0
                isFollowing = false
            }
        } else {
            // No user-related bit is set, so every user value stays at its neutral default and the
            // writes guarded by user masks below are skipped.
            healerScore = 0.0f
            relationStatus = 0
            isFollowing = false
            experienceText = null
            isOtherUser = false
            hasIntro = false
            atRealUsername = null
            healerIconContent = null
            introWithLanguage = null
            guid = null
            isHealer = false
            isNotHealer = false
            timelineCount = null
            followerCount = null
            isLive = false
            username = null
            challengeCrown = null
            feedbackCount = null
            scoreLabel = null
            healerIcon = null
            reachableAvatar = null
            followingCount = null
        }
        var isEmptyState: Boolean
        var refreshAction: ClearAction?
        var loadMoreAction: ClearAction?
        var posts: List<*>?
        var refreshState: ContentState?
        var hasMore: Boolean
        var hasPagerItems: Boolean
        // 0x10b7 is 4096|128|32|16|4|2|1: a full rebind, a new viewModel or any of its five
        // observed LiveData.
        if ((dirtyFlags and 0x10b7L) != 0L) {
            if ((dirtyFlags and 0x1081L) != 0L) {
                val pageCursor = if (viewModel != null) viewModel.errorMessage else null
                // Registering under slot 0 makes later changes arrive as onFieldChange(0, ...).
                // Re-registering with a new view model's LiveData replaces the old observation.
                updateLiveDataRegistration(0, pageCursor)
                // Load-more is enabled only when errorMessage holds a non-empty string; null or ""
                // disables it.
                hasMore = !TextUtils.isEmpty(pageCursor?.value as String?)
            } else {
                hasMore = false
            }
            if ((dirtyFlags and 0x1082L) != 0L) {
                val pagerItems = if (viewModel != null) viewModel.mediaList else null
                updateLiveDataRegistration(1, pagerItems)
                val items = pagerItems?.value as List<*>?
                hasPagerItems = (items?.size ?: 0) != 0
            } else {
                hasPagerItems = false
            }
            // The actions exist only while a view model is set; otherwise null actions are handed
            // to setRefreshListeners.
            if ((dirtyFlags and 0x1080L) != 0L && viewModel != null) {
                loadMoreAction = this.loadMoreBinder
                if (loadMoreAction == null) {
                    loadMoreAction = ClearAction(1)
                    this.loadMoreBinder = loadMoreAction
                }
                loadMoreAction.target = viewModel
                refreshAction = this.refreshBinder
                if (refreshAction == null) {
                    refreshAction = ClearAction(0)
                    this.refreshBinder = refreshAction
                }
                refreshAction.target = viewModel
            } else {
                refreshAction = null
                loadMoreAction = null
            }
            if ((dirtyFlags and 0x1084L) != 0L) {
                val postsData = if (viewModel != null) viewModel.posts else null
                updateLiveDataRegistration(2, postsData)
                posts = postsData?.value as List<*>?
            } else {
                posts = null
            }
            if ((dirtyFlags and 0x1090L) != 0L) {
                val contentStateData = if (viewModel != null) viewModel.pageState else null
                updateLiveDataRegistration(4, contentStateData)
                // True only when pageState currently equals ContentState.EMPTY; null or any other
                // state gives false.
                isEmptyState = (contentStateData?.value as ContentState?) == ContentState.EMPTY
            } else {
                isEmptyState = false
            }
            if ((dirtyFlags and 0x10a0L) != 0L) {
                val refreshStateData = if (viewModel != null) viewModel.loadState else null
                updateLiveDataRegistration(5, refreshStateData)
                refreshState = refreshStateData?.value as ContentState?
            } else {
                refreshState = null
            }
        } else {
            refreshState = null
            hasPagerItems = false
            hasMore = false
            refreshAction = null
            isEmptyState = false
            posts = null
            loadMoreAction = null
        }
        // Bit 0x20000 means not following, so relationStatus 5 also shows the following state. For
        // example, status 5 gives true, status 1 is covered just below, and status 0 gives false.
        var showFollowing = (dirtyFlags and 0x20000L) != 0L && relationStatus == 5
        // Consultation needs the healer branch bit 0x10000 and a user guid that differs from the
        // session guid.
        var canConsult = if ((dirtyFlags and 0x10000L) != 0L) !TextUtils.equals(guid, UserSession.userGuid) else false
        // Forced off when the user block was not recomputed this pass or the user is not a healer.
        if ((dirtyFlags and 0x1008L) == 0L || !isHealer) {
            canConsult = false
        }
        val followFlags = dirtyFlags and 0x1808L
        val followText: String?
        if (followFlags != 0L) {
            // A followed user (status 1) always shows the following state.
            if (isFollowing) {
                showFollowing = true
            }
            if (followFlags != 0L) {
                // Records the chosen branch as 16384 for following or 8192 for follow.
                dirtyFlags = dirtyFlags or (if (showFollowing) 16384L else 8192L)
            }
            // The button text tracks the same flag as its selected state.
            followText = blockButton.resources.getString(if (showFollowing) R.string.following else R.string.follow)
        } else {
            showFollowing = false
            followText = null
        }
        // Profile-block writes happen only on a whole-user change or a full rebind, with a default
        // avatar drawable used while the avatar loads or is missing.
        if ((dirtyFlags and 0x1008L) != 0L) {
            val avatarImage = this.avatarImage
            BindingAdapters.loadImage(avatarImage, reachableAvatar, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.context, R.drawable.default_avatar_placeholder), 0, 0.0f, null)
            BindingAdapters.setVisible(followButton, canConsult)
            BindingAdapters.setVisible(vipFrame, isNotHealer)
            BindingAdapters.setVisible(actionRow, isOtherUser)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, experienceText)
            BindingAdapters.setVisible(nameText, isHealer)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bioText, introWithLanguage)
            BindingAdapters.setVisible(bioText, hasIntro)
            BindingAdapters.setVisible(bioFrame, isHealer)
            BindingAdapters.setRating(ratingBar, healerScore)
            BindingAdapters.setVisible(statsRow, isHealer)
            ImageUtils.run { healerIconView.loadImage(healerIcon, 16.0f, null, null, null) }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(healerIconContentView, healerIconContent)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(realUsernameView, atRealUsername)
            BindingAdapters.setVisible(realUsernameView, isNotHealer)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(healerScoreView, scoreLabel)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(followingCountView, followingCount)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(feedbackCountView, feedbackCount)
            BindingAdapters.setVisible(userDivider, isNotHealer)
            BindingAdapters.setVisible(healerDivider, isHealer)
            ImageUtils.run { crownIcon.loadImage(challengeCrown, null, null, null, null) }
            BindingAdapters.setVisible(healerInfoLayout, isHealer)
            BindingAdapters.setVisible(userBadgeImage, isNotHealer)
            BindingAdapters.setVisible(healerBadgeImage, isHealer)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(usernameText, username)
        }
        // The top divider and live badge share the live flag.
        if ((dirtyFlags and 0x1108L) != 0L) {
            BindingAdapters.setVisible(topDivider, isLive)
            BindingAdapters.setVisible(liveBadgeText, isLive)
        }
        // The click listener never changes, so it is attached only on full rebinds.
        if ((dirtyFlags and 0x1000L) != 0L) {
            BindingAdapters.setOnClick(blockButton, this.followClickListener)
        }
        // Selected state and text of blockButton follow showFollowing together.
        if ((dirtyFlags and 0x1808L) != 0L) {
            blockButton.isSelected = showFollowing
            androidx.databinding.adapters.TextViewBindingAdapter.setText(blockButton, followText)
        }
        // Pager and indicator are shown or hidden as a pair.
        if ((dirtyFlags and 0x1082L) != 0L) {
            BindingAdapters.setVisible(pager, hasPagerItems)
            BindingAdapters.setVisible(pageIndicator, hasPagerItems)
        }
        // Re-evaluated whenever errorMessage changes, the view model changes or a full rebind
        // happens.
        if ((dirtyFlags and 0x1081L) != 0L) {
            this.refreshLayout.setEnableLoadMore(hasMore)
        }
        // Passes the loadState value to the refresh layout, or null when there is no view model.
        if ((dirtyFlags and 0x10a0L) != 0L) {
            BindingAdapters.setPageState(this.refreshLayout, refreshState)
        }
        // Attaches the cached refresh and load-more actions, or nulls when there is no view model.
        if ((dirtyFlags and 0x1080L) != 0L) {
            BindingAdapters.setRefreshListeners(this.refreshLayout, refreshAction, loadMoreAction)
        }
        if ((dirtyFlags and 0x1208L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(followerCountView, followerCount)
        }
        if ((dirtyFlags and 0x1408L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timelineCountView, timelineCount)
        }
        if ((dirtyFlags and 0x1090L) != 0L) {
            // Shows the included empty layout only for ContentState.EMPTY.
            BindingAdapters.setVisible(this.emptyPostBinding!!.emptyLayout, isEmptyState)
        }
        if ((dirtyFlags and 0x1084L) != 0L) {
            // Hands the current post list, possibly null, to postList.
            BindingAdapters.setModels(postList, posts, null)
        }
        // Runs the included binding's pending work in the same pass, after this binding's views
        // are written.
        executeBindingsOn(this.emptyPostBinding!!)
    }

    /**
     * Bit 64 is in none of executeBindings' masks, so this only requests a pass; state is read
     * later, at tap time, in onSelected.
     */
    override fun setState(state: FriendshipViewModel?) {
        this.state = state
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 64L
        }
        notifyPropertyChanged(176)
        super.requestRebind()
    }

    /**
     * updateRegistration observes the new user in slot 3, replacing any previous one, so its
     * property changes reach onFieldChange.
     */
    override fun setUser(user: SimpleUser?) {
        updateRegistration(3, user)
        this.user = user
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        notifyPropertyChanged(171)
        super.requestRebind()
    }

    /**
     * The view model itself is not observed; its LiveData are registered one by one during
     * executeBindings once bit 128 is set.
     */
    override fun setViewModel(viewModel: ProfileViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 128L
        }
        notifyPropertyChanged(179)
        super.requestRebind()
    }

    /**
     * Routes the three known variable ids to their setters; any other id returns false so the
     * caller knows the variable was not accepted.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (176 == variableId) {
            setState(variable as FriendshipViewModel?)
        } else if (171 == variableId) {
            setUser(variable as SimpleUser?)
        } else if (179 != variableId) {
            return false
        } else {
            setViewModel(variable as ProfileViewModel?)
        }
        return true
    }

    /**
     * Layout tables shared by every instance and read by mapBindings in the public constructor.
     */
    companion object {
        /**
         * One entry per slot; only slot 30 is filled below.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(43)

        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * The include declared in slot 30 binds layout_empty_my_post into slot 33, matching the
         * cast to EmptyLayoutBinding2 in init.
         */
        init {
            val layouts = arrayOf("layout_empty_my_post")
            val indexes = intArrayOf(33)
            val layoutIds = intArrayOf(R.layout.layout_empty_my_post)
            (sIncludes.layouts as Array<Array<String>>)[30] = layouts
            (sIncludes.indexes as Array<IntArray>)[30] = indexes
            (sIncludes.layoutIds as Array<IntArray>)[30] = layoutIds
            // Views that are found by id and that no expression binds, mapped to slots 34 to 42.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.title_layout, 34)
            sViewsWithIds.put(R.id.iv_back, 35)
            sViewsWithIds.put(R.id.avatar_ring, 36)
            sViewsWithIds.put(R.id.mentionUsername, 37)
            sViewsWithIds.put(R.id.healerExpert, 38)
            sViewsWithIds.put(R.id.follow_flow, 39)
            sViewsWithIds.put(R.id.count_following_layout, 40)
            sViewsWithIds.put(R.id.count_followers_layout, 41)
            sViewsWithIds.put(R.id.btn_chat, 42)
        }
    }
}
