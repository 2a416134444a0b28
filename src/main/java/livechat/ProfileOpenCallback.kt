/*
 * Opens the profile of a mentioned user, with kind choosing both the owner's type and how the
 * profile is shown. Kind 0 and any kind other than 1 show a profile dialog on the activity's
 * fragment manager and pass the mention text under "k_guid". Kind 1 passes the text to the
 * navigator together with the comments dialog's context.
 */
package livechat

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment
import com.dormeren.app.ui.post.PostCommentsDialog
import mention.MentionHandler
import app.media2.Navigator

class ProfileOpenCallback(
    private val owner: Fragment,
    private val kind: Int
) : MentionHandler {

    override fun onMention(text: String) {
        when (kind) {
            0 -> {
                (owner as RadioLiveChatFragment).apply {
                    val fm = requireActivity().supportFragmentManager
                    // A destroyed manager cannot show a dialog, so the mention is then dropped.
                    if (!fm.isDestroyed) {
                        // Looking up the tag first means a repeated mention while the dialog is
                        // showing opens no second copy.
                        val existing = fm.findFragmentByTag("ProfileDialogFragment")

                        if (existing != null) {
                            existing as? ProfileDialogFragment
                        } else {
                            // showNow commits at once, so the tag is registered before the next
                            // mention checks for it.
                            ProfileDialogFragment().apply {
                                arguments = bundleOf("k_guid" to text)
                            }.showNow(fm, "ProfileDialogFragment")
                        }
                    }
                }
            }
            1 -> {
                Navigator.openPublicProfile((owner as PostCommentsDialog).requireContext(), text)
            }
            else ->
                (owner as LiveChatFragment).apply {
                    val fm = requireActivity().supportFragmentManager
                    if (!fm.isDestroyed) {
                        val existing = fm.findFragmentByTag("ProfileDialogFragment")

                        if (existing != null) {
                            existing as? ProfileDialogFragment
                        } else {
                            ProfileDialogFragment().apply {
                                arguments = bundleOf("k_guid" to text)
                            }.showNow(fm, "ProfileDialogFragment")
                        }
                    }
                }
        }
    }
}
