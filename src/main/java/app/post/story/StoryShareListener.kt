/*
 * Handles mention text by treating it as a user guid and opening that user's public profile from
 * the fragment's context.
 */
package app.post.story

import app.media2.Navigator
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import mention.MentionHandler

class StoryShareListener(
    private val fragment: StoryBrowserFragment,
) : MentionHandler {
    override fun sendText(text: String) {
        Navigator.openPublicProfile(
            fragment.requireContext(),
            guid = text
        )
    }

}
