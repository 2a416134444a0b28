/*
 * Binds a profile screen's views to three inputs: a profile user, a live-home view model and a
 * notification view model, plus shared counters read from PageLiveData and UserSession. Each
 * setter stores its input, sets a bit in mDirtyFlags and asks for a rebind, and onFieldChange sets
 * bits when an observed LiveData or observable reports a change. executeBindings then takes and
 * clears the bits under a lock, computes only the values whose bits are set, and writes only the
 * views that depend on them. The included empty-post layout is a child binding that is
 * invalidated, checked, given a lifecycle owner and executed together with this one.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.drake.brv.PageRefreshLayout
import app.format.NumberUtils
import app.elrotro.LiveHomeViewModel
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.media2.ImageUtils
import app.notification.NotificationViewModel
import app.im.PageLiveData
import app.profile.ui.UserSession
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * The superclass receives its views by slot index from the mapped array; the remaining slots are
 * read in the init block below.
 */
class ProfileBinding3 private constructor(view: View, os: Array<Any?>) : ProfileBinding2(
    null, view,
    os[50] as FrameLayout?, os[4] as ImageFilterView?, os[5] as View?,
    os[40] as View?, os[18] as AppCompatTextView?, os[49] as FrameLayout?,
    os[48] as FrameLayout?, os[24] as FrameLayout?, os[17] as AppCompatTextView?,
    os[47] as RecyclerView?, os[21] as ExpandableTextView?, os[26] as FrameLayout?,
    os[15] as PercentRatingBar?, os[14] as LinearLayout?, os[51] as ImageFilterView?,
    os[38] as AppCompatImageView?, os[9] as AppCompatImageView?, os[39] as AppCompatImageView?,
    os[37] as FrameLayout?, os[44] as LinearLayout?,
    os[43] as LinearLayout?, os[20] as AppCompatTextView?, os[31] as RecyclerView?,
    os[35] as AppCompatTextView?, os[32] as FrameLayout?, os[46] as FrameLayout?,
    os[1] as PageRefreshLayout?, os[36] as AppCompatImageView?, os[8] as AppCompatTextView?
) {

    /**
     * mapBindings walks the view tree and fills a 52-slot array, one slot per binding index, using
     * the include table and the id table declared below.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 52, INCLUDES, sViewsWithIds))

    companion object {
        // Indexed by the parent view's slot, so only slot 30 is filled, describing the layout
        // included inside it.
        private val INCLUDES = IncludedLayouts(52)
        // Slots 35 to 51 are views located by resource id, not by tag, so the init block never
        // clears their tags.
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // The empty-post layout is included at binding index 34 inside view 30
            INCLUDES.layouts[30] = arrayOf("layout_empty_my_post")
            INCLUDES.indexes[30] = intArrayOf(34)
            INCLUDES.layoutIds[30] = intArrayOf(R.layout.layout_empty_my_post)
            // The number given for each id is the slot that view occupies in the array passed to
            // the private constructor.
            sViewsWithIds.put(R.id.profileTitle, 35)
            sViewsWithIds.put(R.id.share, 36)
            sViewsWithIds.put(R.id.icon_notification, 37)
            sViewsWithIds.put(R.id.icon_calendar, 38)
            sViewsWithIds.put(R.id.icon_menu, 39)
            sViewsWithIds.put(R.id.avatar_ring, 40)
            sViewsWithIds.put(R.id.profileFlow, 41)
            sViewsWithIds.put(R.id.myBalance, 42)
            sViewsWithIds.put(R.id.myBalanceCredits, 43)
            sViewsWithIds.put(R.id.myBalanceCoins, 44)
            sViewsWithIds.put(R.id.titleBarrier, 45)
            sViewsWithIds.put(R.id.recharge, 46)
            sViewsWithIds.put(R.id.healerExpert, 47)
            sViewsWithIds.put(R.id.count_following_layout, 48)
            sViewsWithIds.put(R.id.count_followers_layout, 49)
            sViewsWithIds.put(R.id.addPostLayout, 50)
            sViewsWithIds.put(R.id.icon_add, 51)
        }
    }

    /**
     * Cached across rebinds so the refresh layout keeps the same listener instances;
     * executeBindings only swaps the view model they hold.
     */
    var refreshListener: ClearSearchAction? = null
    var loadMoreListener: ClearSearchAction? = null
    /**
     * Starts with every bit set; each bit marks one input as changed. 0x8000 is set by
     * invalidateAll, and 0x10000 and 0x20000 are added only inside executeBindings.
     */
    var mDirtyFlags: Long = -1L
    val healerLayout: LinearLayout
    val healerIconView: AppCompatImageView
    val healerIconText: AppCompatTextView
    val usernameText: AppCompatTextView
    val feedbackText: AppCompatTextView
    val creditsLabel: AppCompatTextView
    val creditsText: AppCompatTextView
    val followingCountText: AppCompatTextView
    val followersCountText: AppCompatTextView
    val postsCountText: AppCompatTextView
    val healerFeedbackCountText: AppCompatTextView
    val divider1: View
    val divider2: View
    val coinsText: AppCompatTextView
    /**
     * Child binding for the included empty-post layout; its own bindings run from this class's
     * executeBindings.
     */
    val emptyPostBinding: EmptyLayoutBinding2?
    val coverImage: ImageFilterView
    val challengeCrownView: AppCompatImageView
    val liveBadgeView: AppCompatTextView

    /**
     * Binding-tagged views have their tags cleared after mapping, so the tags are free for other
     * use once the slots are filled.
     */
    init {
        this.healerLayout = os[10] as LinearLayout
        this.healerLayout.tag = null
        this.healerIconView = os[11] as AppCompatImageView
        this.healerIconView.tag = null
        this.healerIconText = os[12] as AppCompatTextView
        this.healerIconText.tag = null
        this.usernameText = os[13] as AppCompatTextView
        this.usernameText.tag = null
        this.feedbackText = os[16] as AppCompatTextView
        this.feedbackText.tag = null
        this.creditsLabel = os[19] as AppCompatTextView
        this.creditsLabel.tag = null
        this.creditsText = os[2] as AppCompatTextView
        this.creditsText.tag = null
        this.followingCountText = os[22] as AppCompatTextView
        this.followingCountText.tag = null
        this.followersCountText = os[23] as AppCompatTextView
        this.followersCountText.tag = null
        this.postsCountText = os[25] as AppCompatTextView
        this.postsCountText.tag = null
        this.healerFeedbackCountText = os[27] as AppCompatTextView
        this.healerFeedbackCountText.tag = null
        this.divider1 = os[28] as View
        this.divider1.tag = null
        this.divider2 = os[29] as View
        this.divider2.tag = null
        this.coinsText = os[3] as AppCompatTextView
        this.coinsText.tag = null
        (os[30] as FrameLayout).tag = null
        this.emptyPostBinding = os[34] as EmptyLayoutBinding2?
        setContainedBinding(this.emptyPostBinding)
        this.coverImage = os[33] as ImageFilterView
        this.coverImage.tag = null
        this.challengeCrownView = os[6] as AppCompatImageView
        this.challengeCrownView.tag = null
        this.liveBadgeView = os[7] as AppCompatTextView
        this.liveBadgeView.tag = null
        this.avatarView.tag = null
        this.onlineDot.tag = null
        this.nameText.tag = null
        this.giftContainer.tag = null
        this.ageText.tag = null
        this.bioText.tag = null
        this.ratingContainer.tag = null
        this.ratingBar.tag = null
        this.tagsLayout.tag = null
        this.chatIcon.tag = null
        (os[0] as FrameLayout).tag = null
        this.followText.tag = null
        this.giftList.tag = null
        this.emptyContainer.tag = null
        this.refreshLayout.tag = null
        this.sendText.tag = null
        setRootTag(view)
        // Runs last so every field is assigned before the first full bind is scheduled.
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: the single 0x8000 bit is in every mask used by
            // executeBindings, so one full pass recomputes everything.
            mDirtyFlags = 32768
        }
        // The child is invalidated too, so its state is refreshed along with the parent's.
        emptyPostBinding!!.invalidateAll()
        requestRebind()
    }
    /**
     * Pending if this binding has any dirty bit or the child binding still has work to do.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (emptyPostBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }
    /**
     * Returns false for any variable id other than 117, 171 and 102, which match the ids passed to
     * notifyPropertyChanged by the three setters below.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (117 == variableId) {
            setFeedItem(variable as LiveHomeViewModel?)
        }
        else if (171 == variableId) {
            setProfileUser(variable as ProfileUser?)
        }
        else if (102 == variableId) {
            setCollection(variable as NotificationViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }
    /**
     * Sets bit 0x1000, which drives the unread and reward badges.
     */
    override fun setNotificationViewModel(Collection: NotificationViewModel?) {
        this.notificationViewModel = Collection
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4096
        }
        notifyPropertyChanged(102)
        super.requestRebind()
    }
    /**
     * Sets bit 0x800, which is part of every feed-related mask in executeBindings.
     */
    override fun setLiveHomeViewModel(FeedItem: LiveHomeViewModel?) {
        this.liveHomeViewModel = FeedItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2048
        }
        notifyPropertyChanged(117)
        super.requestRebind()
    }
    /**
     * Registration slot 9 observes the user object itself; its property changes reach
     * onFieldChange with localFieldId 9.
     */
    override fun setProfileUser(ProfileUser: ProfileUser?) {
        updateRegistration(9, ProfileUser)
        this.profileUser = ProfileUser
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512
        }
        notifyPropertyChanged(171)
        super.requestRebind()
    }
    /**
     * All values are computed first and views are written afterwards, each group guarded by the
     * mask of the bits it depends on.
     */
    protected override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits and triggers a later pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val feedItem = liveHomeViewModel
        val user = profileUser
        val notificationModel = notificationViewModel
        var isListEmpty = false
        var coverImageUrl: String? = null
        var refreshAction: ClearSearchAction? = null
        var loadMoreAction: ClearSearchAction? = null
        var list: List<*>? = null
        var hasSendText = false
        var hasBroadcast = false
        var errorLiveData: LiveData<*>? = null
        var liveStreamsError: Boolean? = null
        // 0x8dc2 combines every bit tied to the live-home view model: invalidateAll, model
        // replaced, upcoming broadcast, sinceId, loading, broadcast object and posts.
        if ((dirtyFlags and 0x8dc2L) != 0L) {
            // Listeners are rebuilt only on invalidateAll or a new model, and only when the model
            // is non-null.
            if ((dirtyFlags and 0x8800L) != 0L && feedItem != null) {
                refreshAction = refreshListener
                // Created once with 1 for refresh and 0 for load more, then reused on later
                // passes.
                if (refreshAction == null) {
                    refreshAction = ClearSearchAction(1)
                    refreshListener = refreshAction
                }
                refreshAction.viewModel = feedItem
                loadMoreAction = loadMoreListener
                if (loadMoreAction == null) {
                    loadMoreAction = ClearSearchAction(0)
                    loadMoreListener = loadMoreAction
                }
                loadMoreAction.viewModel = feedItem
            }
            // Posts change on bit 0x2, the model on 0x800, loading on 0x80, or everything on
            // 0x8000.
            val listFlags = dirtyFlags and 0x8882L
            if (listFlags != 0L) {
                val timelines = feedItem?.posts
                // Registration slot 1 observes the posts LiveData, so a new value reaches
                // onFieldChange as bit 0x2.
                updateLiveDataRegistration(1, timelines)
                // A null model, LiveData or value leaves list null, which counts as empty.
                list = timelines?.value as List<*>?
                isListEmpty = (list?.size ?: 0) == 0
                if (listFlags != 0L) {
                    // Bit 0x20000 requests the error check for the empty-list view
                    dirtyFlags = if (isListEmpty) dirtyFlags or 0x20000L else dirtyFlags or 0x10000L
                }
            }
            // Registration slot 7 observes the model's loading LiveData; its value later drives
            // the refresh spinner.
            if ((dirtyFlags and 0x8880L) != 0L) {
                errorLiveData = feedItem?.loading
                updateLiveDataRegistration(7, errorLiveData)
                liveStreamsError = errorLiveData?.value as Boolean?
            }
            // Load more is enabled only when the sinceId string is non-empty; null or empty both
            // turn it off.
            if ((dirtyFlags and 0x8900L) != 0L) {
                val sendTextLive = feedItem?.sinceId
                updateLiveDataRegistration(8, sendTextLive)
                hasSendText = !TextUtils.isEmpty(sendTextLive?.value as String?)
            }
            // The broadcast arrives through LiveData slot 10, and the broadcast object is observed
            // separately in slot 6 so field changes inside it also set bit 0x40.
            if ((dirtyFlags and 0x8c40L) != 0L) {
                val cache = feedItem?.upcomingBroadcast
                updateLiveDataRegistration(10, cache)
                val broadcast = cache?.value as SimpleBroadcast?
                updateRegistration(6, broadcast)
                coverImageUrl = broadcast?.coverImage
                hasBroadcast = broadcast != null
            }
        }
        // 0x9009 covers invalidateAll, a new notification model, that model's unread count and the
        // shared page unread count.
        val badgeFlags = dirtyFlags and 0x9009L
        var pageCount = 0
        if (badgeFlags != 0L) {
            val listPage = PageLiveData.unreadCount
            updateLiveDataRegistration(0, listPage)
            // safeUnbox turns a null count into 0, so a missing LiveData adds nothing to the badge
            // total.
            pageCount = ViewDataBinding.safeUnbox(listPage?.value as Int?)
        }
        // Credits use bit 0x4 from UserSession.creditsLiveData and the result is shown in
        // followText.
        val creditFlags = dirtyFlags and 0x8004L
        var creditText: String? = null
        if (creditFlags != 0L) {
            val credits = UserSession.creditsLiveData
            updateLiveDataRegistration(2, credits)
            val creditValue = credits?.value as Number?
            creditText = NumberUtils.run { (creditValue!!).formatCompact() }
        }
        // Coins use bit 0x10 and the formatted result is shown in nameText.
        val coinFlags = dirtyFlags and 0x8010L
        var coinText: String? = null
        if (coinFlags != 0L) {
            val coins = UserSession.coinsLiveData
            updateLiveDataRegistration(4, coins)
            val coinValue = coins?.value as Number?
            coinText = NumberUtils.run { (coinValue!!).formatCompact() }
        }
        var healerScore = 0.0f
        var challengeCrown: String? = null
        var hasIntro = false
        var healerIcon: String? = null
        var reachableAvatar: String? = null
        var followingText: String? = null
        var realUsernameText: String? = null
        var experienceText: String? = null
        var username: String? = null
        var isHealer = false
        var timelineText: String? = null
        var isLive = false
        var followerText: String? = null
        var levelIconRes = 0
        var introWithLanguage: String? = null
        var healerScoreText: String? = null
        var feedbackCountText: String? = null
        var isNotHealer = false
        var healerIconContent: String? = null
        // Profile values are needed when the user object is replaced or notifies (0x200), when its
        // property 55 changes (0x2000) or property 163 changes (0x4000).
        if ((dirtyFlags and 0xe200L) != 0L) {
            // The bulk of the profile fields refresh only on a whole-user change or invalidateAll;
            // the two counters below have their own bits.
            if ((dirtyFlags and 0x8200L) != 0L) {
                var healerFeedbackNum = 0
                var ongoingLiveChannelId: String? = null
                var healerStart = 0L
                var realUsername: String? = null
                var followingNumber = 0
                var asHealer = 0
                // With a null user every number stays 0 and every string stays null.
                if (user != null) {
                    reachableAvatar = user.reachableAvatar
                    followingNumber = user.followingNumber
                    username = user.username
                    healerFeedbackNum = user.healerFeedbackNum
                    introWithLanguage = user.introWithLanguage
                    ongoingLiveChannelId = user.ongoingLiveChannelId
                    healerIcon = user.healerIcon
                    challengeCrown = user.challengeCrown
                    healerIconContent = user.healerIconContent
                    realUsername = user.realUsername
                    asHealer = user.asHealer
                    healerStart = user.healerStart
                    healerScore = user.healerScore
                    levelIconRes = user.levelIconRes
                }
                followingText = NumberUtils.run { (followingNumber).formatCompact() }
                feedbackCountText = NumberUtils.run { (healerFeedbackNum).formatCompact() }
                val introEmpty = TextUtils.isEmpty(introWithLanguage)
                val liveChannelEmpty = TextUtils.isEmpty(ongoingLiveChannelId)
                realUsernameText = "@" + realUsername
                // asHealer is treated as a flag: exactly 1 shows the healer views, any other value
                // shows the non-healer views.
                isHealer = asHealer == 1
                isNotHealer = asHealer != 1
                // Whole years since the user started as a healer, never negative
                var years = LocalDateTime.now().year -
                    LocalDateTime.ofInstant(Instant.ofEpochSecond(healerStart), ZoneId.systemDefault()).year
                // A start in the previous calendar year counts as one year even if only days have
                // passed; a start in a later year gives a negative difference, clamped here.
                if (years < 0) {
                    years = 0
                }
                val scoreText = NumberUtils.formatOneDecimal(healerScore)
                isLive = !liveChannelEmpty
                ageText.resources.getQuantityString(R.plurals.experience_count, years, years)
                // The plural form is picked by the same count that fills the format, e.g. 1 gives
                // the singular string.
                experienceText = ageText.resources.getQuantityString(R.plurals.experience_count, years, years)
                // The score is wrapped in parentheses after one-decimal formatting.
                healerScoreText = "(" + scoreText + ")"
                hasIntro = !introEmpty
            }
            // Follower count also refreshes alone when the user notifies property 55 (bit 0x2000).
            if ((dirtyFlags and 0xa200L) != 0L) {
                followerText = NumberUtils.run { (if (user != null) user.followerNumber else 0).formatCompact() }
            }
            // Timeline count also refreshes alone when the user notifies property 163 (bit
            // 0x4000).
            if ((dirtyFlags and 0xc200L) != 0L) {
                timelineText = NumberUtils.run { (if (user != null) user.timelineNumber else 0).formatCompact() }
            }
        }
        var hasUnread = false
        var unreadText: String? = null
        var hasReward = false
        var rewardText: String? = null
        // 0x9029 is the union of the unread-badge bits and the reward bit 0x20.
        if ((dirtyFlags and 0x9029L) != 0L) {
            if (badgeFlags != 0L) {
                val unreadCount = notificationModel?.unreadCount
                updateLiveDataRegistration(3, unreadCount)
                // The badge adds the notification model's unread count to the shared page count,
                // e.g. 2 + 3 gives 5, so hasUnread is true and the badge text is formatted from 5.
                val total = ViewDataBinding.safeUnbox(unreadCount?.value as Int?) + pageCount
                hasUnread = total > 0
                unreadText = NumberUtils.formatBadgeCount(total)
            }
            // Registration slot 5 observes the reward count; a value of 0 hides the reward badge.
            if ((dirtyFlags and 0x9020L) != 0L) {
                val rewardCount = notificationModel?.rewardCount
                updateLiveDataRegistration(5, rewardCount)
                val rewards = ViewDataBinding.safeUnbox(rewardCount?.value as Int?)
                rewardText = NumberUtils.formatBadgeCount(rewards)
                hasReward = rewards > 0
            }
        }
        var showEmpty = false
        // Only reached when the list was found empty; the loading LiveData is looked up again so
        // the check works even if the branch at 0x8880 did not run.
        if ((dirtyFlags and 0x20000L) != 0L) {
            if (feedItem != null) {
                errorLiveData = feedItem.loading
            }
            updateLiveDataRegistration(7, errorLiveData)
            if (errorLiveData != null) {
                liveStreamsError = errorLiveData.value as Boolean?
            }
            // An empty list shows the empty layout only while loading is false or null, since
            // safeUnbox maps null to false.
            showEmpty = !ViewDataBinding.safeUnbox(liveStreamsError)
        }
        val emptyFlags = dirtyFlags and 0x8882L
        // Clears any leftover result unless the list bits were processed in this pass and the list
        // was empty.
        if (emptyFlags == 0L || !isListEmpty) {
            showEmpty = false
        }
        // All user-driven views are written together, matching the 0x8200 block that computed
        // their values.
        if ((dirtyFlags and 0x8200L) != 0L) {
            BindingAdapters.loadImage(avatarView, reachableAvatar, false,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.context, R.drawable.default_avatar_placeholder), 0, 0.0f, null)
            BindingAdapters.setVisible(onlineDot, isLive)
            BindingAdapters.setVisible(giftContainer, isNotHealer)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(ageText, experienceText)
            BindingAdapters.setVisible(ageText, isHealer)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bioText, introWithLanguage)
            BindingAdapters.setVisible(bioText, hasIntro)
            BindingAdapters.setVisible(ratingContainer, isHealer)
            BindingAdapters.setRating(ratingBar, healerScore)
            BindingAdapters.setVisible(tagsLayout, isHealer)
            chatIcon.setImageResource(levelIconRes)
            BindingAdapters.setVisible(chatIcon, isNotHealer)
            BindingAdapters.setVisible(healerLayout, isHealer)
            ImageUtils.run { healerIconView.loadImage(healerIcon, 16.0f, null, null, null) }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(healerIconText, healerIconContent)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(usernameText, realUsernameText)
            BindingAdapters.setVisible(usernameText, isNotHealer)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(feedbackText, healerScoreText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(followingCountText, followingText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(healerFeedbackCountText, feedbackCountText)
            BindingAdapters.setVisible(divider1, isNotHealer)
            BindingAdapters.setVisible(divider2, isHealer)
            ImageUtils.run { challengeCrownView.loadImage(challengeCrown, null, null, null, null) }
            BindingAdapters.setVisible(liveBadgeView, isLive)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(sendText, username)
        }
        // Written only when coins or invalidateAll are dirty, using the value built under
        // coinFlags.
        if (coinFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, coinText)
        }
        // Depends on no observed data, so it is set only on a full invalidate, lowercased with the
        // default locale.
        if ((dirtyFlags and 0x8000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(creditsLabel, creditsLabel.resources.getString(R.string.credits).lowercase(Locale.getDefault()))
        }
        // creditsText shows the combined unread total and is hidden when the total is 0.
        if (badgeFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(creditsText, unreadText)
            BindingAdapters.setVisible(creditsText, hasUnread)
        }
        if ((dirtyFlags and 0xa200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(followersCountText, followerText)
        }
        if ((dirtyFlags and 0xc200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(postsCountText, timelineText)
        }
        // coinsText shows the reward count and is hidden when the count is 0.
        if ((dirtyFlags and 0x9020L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(coinsText, rewardText)
            BindingAdapters.setVisible(coinsText, hasReward)
        }
        // Visibility of the child's empty layout follows showEmpty, written whenever the list
        // inputs were processed.
        if (emptyFlags != 0L) {
            BindingAdapters.setVisible(emptyPostBinding!!.emptyLayout, showEmpty)
        }
        // Cover image and emptyContainer visibility both follow the upcoming broadcast;
        // emptyContainer is visible only when a broadcast exists.
        if ((dirtyFlags and 0x8c40L) != 0L) {
            ImageUtils.run { coverImage.loadImage(coverImageUrl, 56.0f, null, null, null) }
            BindingAdapters.setVisible(emptyContainer, hasBroadcast)
        }
        if (creditFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(followText, creditText)
        }
        // Models are replaced when the posts or the view model change, or on a full invalidate.
        if ((dirtyFlags and 0x8802L) != 0L) {
            BindingAdapters.setModels(giftList, list, null)
        }
        // The spinner follows the loading value, which stays null when the model is null.
        if ((dirtyFlags and 0x8880L) != 0L) {
            BindingAdapters.setRefreshing(refreshLayout, liveStreamsError)
        }
        if ((dirtyFlags and 0x8900L) != 0L) {
            refreshLayout.setEnableLoadMore(hasSendText)
        }
        // Listener wiring happens only in the same cases as listener creation at the top of this
        // method.
        if ((dirtyFlags and 0x8800L) != 0L) {
            BindingAdapters.setRefreshListeners(refreshLayout, refreshAction, loadMoreAction)
        }
        // The child's pending bindings run after the parent's view writes, including the
        // empty-layout visibility set above.
        executeBindingsOn(emptyPostBinding!!)
    }
    // Marks the dirty bit that belongs to the changed observable
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // Registration slots 0 to 10 each map to one dirty bit, e.g. slot 3 to 0x8; only fieldId 0
        // counts, except for the user.
        val flag = when (localFieldId) {
            0 -> if (fieldId == 0) 0x1L else 0L
            1 -> if (fieldId == 0) 0x2L else 0L
            2 -> if (fieldId == 0) 0x4L else 0L
            3 -> if (fieldId == 0) 0x8L else 0L
            4 -> if (fieldId == 0) 0x10L else 0L
            5 -> if (fieldId == 0) 0x20L else 0L
            6 -> if (fieldId == 0) 0x40L else 0L
            7 -> if (fieldId == 0) 0x80L else 0L
            8 -> if (fieldId == 0) 0x100L else 0L
            // For the user, fieldId 0 marks the whole object changed (0x200), while 55 and 163
            // mark only the follower or timeline counter.
            9 -> when (fieldId) {
                0 -> 0x200L
                55 -> 0x2000L
                163 -> 0x4000L
                else -> 0L
            }
            10 -> if (fieldId == 0) 0x400L else 0L
            else -> 0L
        }
        // Returning false means the change affects no binding here, so no rebind is requested for
        // it.
        if (flag == 0L) {
            return false
        }
        // Bits are OR-ed in under the same lock executeBindings uses to read and clear them.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        return true
    }
    /**
     * The child receives the same owner so its own LiveData observers follow the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        emptyPostBinding!!.setLifecycleOwner(lifecycleOwner)
    }
}
