/*
 * Handles mention taps in post text by opening a public profile, using the mention text as the
 * identifier.
 */
package videopage

import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import mention.MentionHandler
import app.media2.Navigator

class TextActionHandler(private val fragment: VideoPageListFragment) : MentionHandler {
    override fun onMention(text: String) {
        Navigator.openPublicProfile(fragment.requireContext(), text, false)
    }
}
