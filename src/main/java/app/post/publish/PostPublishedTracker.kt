/*
 * Reports a newly published post: it sends the analytics events, broadcasts the post on the
 * k_post_add LiveEventBus channel and increments the signed-in user's timeline count. Edits are
 * ignored.
 */
package app.post.publish

import app.analytics2.Analytics
import app.profile.ui.UserSession
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.jeremyliao.liveeventbus.LiveEventBus

class PostPublishedTracker(private val viewModel: PublishViewModel, private val post: Post) {

    fun track() {
        // Only new posts are reported; a set feed id means an existing one.
        if (!viewModel.request.feedId.isNullOrEmpty()) {
            return
        }
        // Post type "3" is reported as a photo and any other type as a video. Image URLs are
        // joined into one comma-separated string.
        Analytics.dispatchEvent(
            "create_post_success",
            mapOf(
                "type" to if (post.type == "3") "photo" else "video",
                "postId" to post.postId,
                "title" to post.title,
                "imageUrl" to post.imageUrl?.joinToString { it.toString() },
                "videoUrl" to post.videoUrl,
                "coverImage" to post.coverImage
            ),
            logFirebase = true
        )
        Analytics.dispatchEvent("post_send", null, true, true, true)
        LiveEventBus.get("k_post_add", Any::class.java).post(post)
        (UserSession.userLiveData.value as ProfileUser?)?.let {
            // The cached profile is changed in place. The nullable cast skips this step when no
            // user is loaded.
            it.timelineNumber++
            it.notifyPropertyChanged(163)
        }
    }
}
