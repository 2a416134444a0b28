/*
 * Observers for HomePrivateProfileFragment keep its liveHomeViewModel in step with events: they
 * add or remove a post in the posts list, and they launch UpcomingBroadcastCoroutine on the view
 * model's scope when broadcast data changes.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.elrotro.UpcomingBroadcastCoroutine
import kotlinx.coroutines.launch
import com.dormeren.app.ui.home.HomePrivateProfileFragment
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.live.entity.SimpleBroadcast

// region HomePrivateProfileFragment
class HomeProfileObserver(private val f: HomePrivateProfileFragment) : Observer<Post> {
    override fun onChanged(t: Post) {
        // A copy is built and assigned back so that observers of posts receive a new list, with
        // the new post at index 0; a null list starts empty.
        val current = f.liveHomeViewModel.posts.value?.toMutableList() ?: ArrayList()
        current.add(0, t!!)
        f.liveHomeViewModel.posts.value = current
    }
}

class HomeProfileObserver2(private val f: HomePrivateProfileFragment) : Observer<String> {
    override fun onChanged(t: String) {
        // When the fragment is not resumed, the refresh is deferred by setting pendingRefresh
        // instead of launching now.
        if (f.isResumed) {
            f.liveHomeViewModel.scope().launch(block = UpcomingBroadcastCoroutine(f.liveHomeViewModel, null))
        } else {
            f.pendingRefresh = true
        }
    }
}

class HomeProfileObserver3(private val f: HomePrivateProfileFragment) :
    Observer<SimpleBroadcast> {
    override fun onChanged(t: SimpleBroadcast) {
        f.liveHomeViewModel.scope().launch(block = UpcomingBroadcastCoroutine(f.liveHomeViewModel, null))
    }
}

class HomeProfileObserver4(private val f: HomePrivateProfileFragment) : Observer<String> {
    override fun onChanged(postId: String) {
        f.liveHomeViewModel.posts.value?.let { current ->
            f.liveHomeViewModel.posts.value = current.filterNot { it.postId == postId }
        }
    }
}
// endregion
