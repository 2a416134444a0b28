/*
 * Keeps the view model's tag post list in step with changes made elsewhere. Kind 0 receives a post
 * id and removes matching posts; any other kind receives a Post and copies its like state onto the
 * listed post with the same id.
 */
package app.post.callbacks

import androidx.lifecycle.Observer
import com.dormeren.app.ui.post.TagPostListActivity
import com.dormeren.app.ui.post.entity.Post

class TagPostListObserver(val activity: TagPostListActivity, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val postId = value as String
                val dataSource = activity.viewModel.postList
                dataSource.value?.let { targets ->
                    val list = targets.toMutableList()
                    // postList is reassigned only when something was removed, so an unknown id
                    // does not notify observers.
                    if (list.removeIf { it is Post && it.postId == postId }) {
                        dataSource.value = list
                    }
                }
            }
            else -> {
                val post = value as Post
                val dataSource = activity.viewModel.postList
                // Non-Post items are skipped; the match is updated in place instead of replacing
                // the list.
                val list = dataSource.value?.filter { it is Post }?.map { it as Post }
                list?.find {
                    it.postId == post.postId
                }?.run {
                    // Copy the like state and notify the bound views.
                    liked = post.liked
                    notifyPropertyChanged(80)
                    likeCount = post.likeCount
                    notifyPropertyChanged(79)
                }
            }
        }
    }
}
