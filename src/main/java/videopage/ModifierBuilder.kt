/*
 * Marks the selected page of the video pager visible and every other page not visible. It does
 * this by flipping a flag on the list's models and notifying each bound view whose flag changed.
 */
package videopage

import app.post.story.VisiblePost
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import com.drake.brv.utils.models
import listener.OnViewPagerListener

/**
 * The video pager's page listener (PagerLayoutManager): the page that snapped into place is the
 * visible one, so its player plays (PostItemBinding reads VisiblePost.visible, property 181); every
 * other page is not visible.
 */
class ModifierBuilder(private val fragment: VideoPageListFragment) : OnViewPagerListener {

    override fun onPageSelected(position: Int) = updateSelectedPage(position)

    // A page that leaves the screen stops by itself: its VideoPlayerView drops the player when detached.
    override fun onPageRelease() {}

    override fun updateSelectedPage(position: Int) {
        // A null model list, with nothing bound yet, leaves every page as it is.
        fragment.binding.recyclerView.models?.forEachIndexed { index, item ->
            // The change is told only when the flag flips, so unchanged pages are not rebound.
            if (item is VisiblePost && item.visible != (index == position)) {
                item.visible = index == position
                // With three pages and position 1, page 1 goes from false to true and the page
                // that was visible goes from true to false. Each of them is notified once.
                item.notifyPropertyChanged(181)
            }
        }
    }
}
