/*
 * Opens a public profile for each reported mention, using the mention text itself as the profile
 * identifier.
 */
package app.post.callbacks

import app.media2.Navigator
import com.dormeren.app.ui.post.PostDetailActivity
import mention.MentionHandler

class PostDetailTextListener(val activity: PostDetailActivity) : MentionHandler {
    override fun onMention(text: String) {
        Navigator.openPublicProfile(activity, text)
    }
}
