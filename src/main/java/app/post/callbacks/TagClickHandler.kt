/*
 * Opens the tag post list for a clicked hashtag from one of three hosts, picked by kind: 0 a
 * PostDetailActivity, 1 a StoryBrowserFragment, any other value a VideoPageListFragment.
 */
package app.post.callbacks

import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.post.TagPostListActivity
import com.dormeren.app.ui.post.entity.HashTag
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment

class TagClickHandler(
    val host: Any,
    val kind: Int,
) {

    /**
     * host is cast to the type that kind names, so a mismatched pair throws ClassCastException;
     * requireContext throws when the fragment is not attached.
     */
    fun openTag(tag: HashTag) {
        when (kind) {
            0 -> {
                val context = host as PostDetailActivity
                context.startActivity(TagPostListActivity.intent(context, tag))
            }

            1 -> {
                val fragment = host as StoryBrowserFragment
                fragment.startActivity(TagPostListActivity.intent(fragment.requireContext(), tag))
            }

            else -> {
                val fragment = host as VideoPageListFragment
                fragment.startActivity(TagPostListActivity.intent(fragment.requireContext(), tag))
            }
        }
    }
}
