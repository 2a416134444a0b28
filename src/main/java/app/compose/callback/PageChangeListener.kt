/*
 * Routes ViewPager2 page events to a handler picked by kind, casting owner to whatever that kind
 * expects. Kind 1 fans each event out to a list of callbacks. Kind 0 and the default branch keep a
 * tab strip or bottom bar in step with the selected page, and kind 4 forwards scroll and selection
 * to an indicator view. Kinds 5 and 6 update a story browser and the main screen when a page is
 * selected. Only kind 1 reacts to scroll-state changes, and only kinds 1 and 4 react to scrolling.
 */
package app.compose.callback

import app.analytics2.Analytics
import androidx.viewpager2.widget.ViewPager2
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.widgets.MainBottomNavigationBar
import com.drake.brv.BindingAdapter
import com.zhpan.indicator.base.BaseIndicatorView
import app.databinding.NotificationHistoryBinding
import app.databinding.StatePagerBaseBinding
import logging.Logger2
import app.media2.ExoPlayerHelper
import app.post.story.VisiblePost
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * owner has no fixed type, and each branch casts it, so the kind given here decides what owner
 * must be; a mismatch throws ClassCastException on the first event that kind handles.
 */
class PageChangeListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    // Holds the callbacks that every page event is forwarded to
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 1)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                // forwards to every registered callback
                try {
                    // The loop walks the live list, so a callback that adds or removes callbacks
                    // during dispatch triggers ConcurrentModificationException, which is rethrown
                    // as IllegalStateException with the cause attached.
                    for (callback in (owner as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex,
                    )
                }
            }

            // kind 3: PictureSelector preview fragment internals (shrunk fields of PictureSelectorPreviewFragment), left out (can't compile; README)
            4 ->{
                (owner as BaseIndicatorView).d(position, positionOffset)
            }

        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                // Selecting the tab at the same index keeps the tab strip in step with swipes;
                // TabSelectionListener kind 0 does the reverse and moves vpContent when a tab is
                // picked.
                val activity = owner as NotificationHistoryActivity
                (activity.binding!! as NotificationHistoryBinding).tabLayout.selectTab(
                    (activity.binding!! as NotificationHistoryBinding).tabLayout.getTabAt(position),
                    true,
                )
            }
            1 -> {
                // forwards to every registered callback
                try {
                    // Follows the same dispatch rule as onPageScrolled: the list must not change
                    // while callbacks run.
                    for (callback in (owner as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                        callback.onPageSelected(position)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex,
                    )
                }
            }

            // kind 2: ViewPager2 FragmentStateAdapter lifecycle-enforcer internals, left out (can't compile; README)

            // kind 3: PictureSelector preview fragment internals (shrunk fields of PictureSelectorPreviewFragment), left out (can't compile; README)
            4 ->{
                val view = owner as BaseIndicatorView
                view.c(position)
            }
            5 -> {
                // this is StoryBrowserFragment
                val fragment = owner as StoryBrowserFragment
                // reachedEnd is cleared only at page 0 and set only at the last page, and other
                // pages leave it alone. With 5 items, selecting 4 sets it, moving back to 2 keeps
                // it true, and selecting 0 clears it. With one item, page 0 is both, so the flag
                // ends up true.
                if (position == 0) {
                    fragment.viewModel.reachedEnd = false
                }
                // The !! throws NullPointerException if the pager has no adapter when a page is
                // selected.
                if (position == ((fragment.binding!! as StatePagerBaseBinding).viewPager.adapter?.itemCount?.minus(1))!!) {
                    fragment.viewModel.reachedEnd = true
                }
                Logger2.log("page=$position")
                ((fragment.binding!! as StatePagerBaseBinding).viewPager.adapter as BindingAdapter).run {
                    // Each VisiblePost is marked visible only at the selected index and hidden
                    // everywhere else. notifyPropertyChanged fires only when the flag actually
                    // flips, so items whose state is unchanged are not notified.
                    s?.forEachIndexed { pos, item ->
                        if (item is VisiblePost) {
                            val visible = pos == position
                            if (item.visible != visible) {
                                item.visible = visible
                                item.notifyPropertyChanged(181)
                            }
                            if (pos == position) {
                                // For the selected post only, a browse is logged and its id is
                                // stored. Unless its type is "4", the shared ExoPlayerHelper
                                // flags, state and progress are reset to their starting values.
                                Analytics.logBrowsePost(item.post.postId)
                                fragment.viewModel.currentPostId = item.post.postId
                                if (item.post.type != "4") {
                                    ExoPlayerHelper.firstFrameRendered.set(false)
                                    ExoPlayerHelper.isPlaying.set(false)
                                    ExoPlayerHelper.playbackState.set(0)
                                    ExoPlayerHelper.progress.set(0f)
                                    ExoPlayerHelper.inPlayingState.set(null)
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                // this is MainActivity
                val activity = owner as MainActivity
                // Chat data is refreshed on every page change. The schedule is fetched only the
                // first time page 0 is selected while isFirstLaunch is set, and clearing the flag
                // first keeps later visits to page 0 from fetching again.
                activity.getChatRepository().refreshData()
                if (position == 0) {
                    if (activity.isFirstLaunch) {
                        activity.isFirstLaunch = false
                        activity.fetchSchedule(true)
                    }
                }
            }
            else -> {
                (owner as MainBottomNavigationBar).run {
                    // Any kind not matched above lands here. The listener is called only when the
                    // bar has no selected index or shows a different one, so re-selecting the
                    // current tab is skipped.
                    val currentIndex = selectedTab.get()
                    if (currentIndex == null || position != currentIndex) {
                        tabSelectionListener.selectTab(position)
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            1 -> {
                // forwards to every registered callback
                try {
                    // Same dispatch rule as onPageScrolled applies to scroll-state changes.
                    for (callback in (owner as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex,
                    )
                }
            }

            // kind 2: ViewPager2 FragmentStateAdapter lifecycle-enforcer internals, left out (can't compile; README)

        }
    }
}
