/*
 * Applies an observed value to the feed in the fragment's view model, where kind picks the action:
 * 0 inserts a post, 1 removes one by id, 2 copies like state onto a listed post, and any other
 * kind ends a story user's live status. Each branch casts the value, so a type that does not match
 * the kind throws.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.story.StoryUser
import state.ContentState

/**
 * Observer for the data that [HomeCommunityFragment] watches; [kind] selects how a change
 * updates the fragment's view model.
 */
class HomeLiveObserver(
    private val fragment: HomeCommunityFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> { val post = t as Post
                val vm = fragment.communityViewModel
                // Copying the list, or starting empty on null, makes the assigned list a new
                // object for observers.
                val currentList = vm.posts.value?.let { it.toMutableList() } ?: mutableListOf()
                // New posts go right after the first item, or at the end of a shorter list.
                currentList.add(minOf(1, currentList.size), post)
                vm.posts.value = currentList
                vm.pageState.value = ContentState.CONTENT
            }
            1 -> { val postId = t as String
                val vm = fragment.communityViewModel
                val currentList = vm.posts.value?.let { it.toMutableList() } ?: mutableListOf()
                // The list is reassigned only when something was removed, so an unknown id posts
                // no update.
                if (currentList.removeIf { feedItem -> feedItem is Post && feedItem.postId == postId }) {
                    vm.posts.value = currentList
                }
            }
            2 -> { val updatedPost = t as Post
                val vm = fragment.communityViewModel
                val currentList = vm.posts.value?.let { (it as List<*>).filterIsInstance<Post>() } ?: return
                val oldPost = currentList.firstOrNull { it.postId == updatedPost.postId } ?: return
                // The post is changed in place without reassigning the list, so each field change
                // gets its own notify call.
                oldPost.liked = updatedPost.liked
                oldPost.notifyPropertyChanged(80)
                oldPost.likeCount = updatedPost.likeCount
                oldPost.notifyPropertyChanged(79)
            }
            else -> { val channelId = t as String
                val vm = fragment.communityViewModel
                val currentUsers = vm.storyUsersLive.value ?: return
                val foundUser = currentUsers.firstOrNull { user ->
                    (user as StoryUser).liveInfo?.channelId == channelId
                } as StoryUser? ?: return
                // Only status 1 becomes 0; other statuses or an unmatched channel change nothing.
                if (foundUser.liveStatus != 1) return
                foundUser.liveStatus = 0
                foundUser.notifyPropertyChanged(85)
            }
        }
    }
}
