package app.compose.callback

import app.analytics2.Analytics
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.widgets.MainBottomNavigationBar
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.zhpan.indicator.base.BaseIndicatorView
import app.databinding.NotificationHistoryBinding
import databinding.StoryBrowserBinding
import holder.VideoPreviewHolder
import logging.Logger2
import app.media2.ExoPlayerHelper
import pager.PageChangeCallbackDelegate
import picture.MediaSizeCallback
import app.post.story.VisiblePost
import java.util.ArrayList
import java.util.ConcurrentModificationException

class PageChangeListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    // Holds the callbacks that every page event is forwarded to
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 1)

    /**
     * Offsets are only acted on for kinds 1, 3 and 4; every other kind ignores scroll progress.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                // forwards to every registered callback
                try {
                    // The live list is iterated, so adding or removing a callback from inside a
                    // dispatched callback makes the iterator throw
                    // ConcurrentModificationException.
                    for (callback in (owner as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (ex: ConcurrentModificationException) {
                    // The iteration error is rethrown as IllegalStateException so the caller sees
                    // the unsupported re-entrant change rather than a raw iterator failure.
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex,
                    )
                }
            }

            3 -> {
                val preview = owner as PictureSelectorPreviewFragment
                // Pages at or beyond the size of X are skipped, so a page with no backing media
                // changes nothing.
                if (preview.X.size > position) {
                    val media =
                        if (positionOffsetPixels < preview.t0 / 2) {
                            preview.X[position]
                        } else {
                            preview.X.get(position + 1)
                        }
                    preview.w0.isSelected = preview.d.b().contains(media)
                }
            }
            4 ->{
                (owner as BaseIndicatorView).d(position, positionOffset)
            }

        }
    }

    /**
     * Called when a page becomes current; each kind casts owner to the type it was built with, so
     * a mismatched pair throws ClassCastException.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val activity = owner as NotificationHistoryActivity
                (activity.binding!! as NotificationHistoryBinding).tabLayout.l(
                    (activity.binding!! as NotificationHistoryBinding).tabLayout.h(position),
                    true,
                )
            }
            1 -> {
                // forwards to every registered callback
                try {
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

            2 -> {
                (owner as PageChangeCallbackDelegate).setActive(false)
            }

            3 -> {
                // this is PictureSelectorPreviewFragment
                val preview = owner as PictureSelectorPreviewFragment
                // k0 is stored before the title is built because the title reads it back; for k0 =
                // 2 and s0 = 10 it shows "3/10".
                preview.k0 = position
                val curr = "${preview.k0 + 1}/${preview.s0}"
                preview.i0.setTitle(curr)
                if (preview.X.size > position) {
                    val media = preview.X[position]
                    if (preview.P()) {
                        val m = preview.X[position]
                        if (com.google.firebase.b_2.Y(m.j0)) {
                            preview.M(m, false, MediaSizeCallback(preview, position, 0))
                        } else {
                            preview.L(m, false, MediaSizeCallback(preview, position, 1))
                        }
                    }
                    if (preview.d.B) {
                        val fragment = preview.g0.c(position)
                        if (fragment is VideoPreviewHolder) {
                            if (!fragment.isPlaying()) {
                                fragment.playButton.visibility = View.VISIBLE
                            }
                        }
                    }
                    if (!com.google.firebase.b_2.Y(media.j0)) {
                        com.google.firebase.b_2.T(media.j0)
                    }
                    preview.h0.b.visibility = View.GONE
                    // More items are requested only while neither p0 nor l0 is set, so a load
                    // already under way is not started twice.
                    if (!preview.p0 && !preview.l0) {
                        if (preview.d.R && preview.j0) {
                            // Q runs when the page lands eleven items before the end or on the
                            // last item, for example at 9 or 19 of 20.
                            if (position == preview.g0.getItemCount() - 11 ||
                                position == preview.g0.getItemCount() - 1
                            ) {
                                preview.Q()
                            }
                        }
                    }
                }
            }
            4 ->{
                val view = owner as BaseIndicatorView
                view.c(position)
            }
            5 -> {
                // this is StoryBrowserFragment
                val fragment = owner as StoryBrowserFragment
                if (position == 0) {
                    fragment.viewModel.setReachedEnd(false)
                }
                // The adapter is expected to be set; a null adapter makes this line throw. For a
                // single page, position 0 first clears and then sets the reached-end flag.
                if (position == ((fragment.binding!! as StoryBrowserBinding).viewPager.adapter?.itemCount?.minus(1))!!) {
                    fragment.viewModel.setReachedEnd(true)
                }
                Logger2.log("page=$position")
                ((fragment.binding!! as StoryBrowserBinding).viewPager.adapter as BindingAdapter).run {
                    s?.forEachIndexed { pos, item ->
                        if (item is VisiblePost) {
                            // Only the current index is marked visible, and notifyPropertyChanged
                            // fires only when the flag actually flips, which avoids rebinding
                            // unchanged items.
                            val visible = pos == position
                            if (item.visible != visible) {
                                item.visible = visible
                                item.notifyPropertyChanged(181)
                            }
                            if (pos == position) {
                                Analytics.logBrowsePost(item.post.getPostId())
                                fragment.viewModel.setCurrentPostId(item.post.getPostId())
                                // Player state is reset for every post whose type is not "4", so
                                // stale playback state does not carry over to them.
                                if (item.post.getType() != "4") {
                                    ExoPlayerHelper.firstFrameListener.update(false)
                                    ExoPlayerHelper.isPlaying.update(false)
                                    ExoPlayerHelper.playbackState.update(0)
                                    ExoPlayerHelper.progress.update(0f)
                                    ExoPlayerHelper.inPlayingState.update(null)
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                // this is MainActivity
                val activity = owner as MainActivity
                // The chat repository refreshes on every page change; schedule fetching happens
                // only on page 0 during the first launch.
                activity.getChatRepository().refreshData()
                if (position == 0) {
                    if (activity.isFirstLaunch) {
                        // The flag is cleared before fetching, so fetchSchedule(true) runs at most
                        // once per activity.
                        activity.isFirstLaunch = false
                        activity.fetchSchedule(true)
                    }
                }
            }
            else -> {
                (owner as MainBottomNavigationBar).run {
                    // onTabSelected is called only when the page differs from the selected tab or
                    // no tab is selected yet, which keeps paging and tab selection from looping
                    // into each other.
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

            // Any scroll-state change deactivates the delegate, the same as a page selection does.
            2 -> {
                (owner as PageChangeCallbackDelegate).setActive(false)
            }

        }
    }
}
