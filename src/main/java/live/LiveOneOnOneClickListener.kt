/*
 * Handles clicks on the one-on-one live screen by variant: leaving, switching the camera, opening
 * the chat dialog, or opening the audience chart for the primary user. Each branch reads the
 * fragment's roomState or binding at click time, not when the listener is created.
 */
package live

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dormeren.app.entities.IUser
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import com.dormeren.app.ui.reports.OneOnOneAudienceChartActivity
import databinding.LiveOneOnOneBinding
import app.rtc.AgoraRtcManager

class LiveOneOnOneClickListener(
    private val fragment: LiveOneOnOneFragment,
    private val variant: Int,
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (variant) {
            0 -> {
                // During an ongoing live, leaving goes through the leave dialog, but only when the
                // activity is a BaseLiveActivity; otherwise back is pressed directly.
                if (fragment.roomState.isOngoingLive()) {
                    (fragment.activity as? BaseLiveActivity)?.showLeaveDialog()
                } else {
                    fragment.activity?.onBackPressed()
                }
            }

            1 -> {
                // Camera switching is skipped while the user's own video is muted, and a null
                // engine also turns the call into a no-op.
                if (!fragment.roomState.myself.muteVideo) {
                    AgoraRtcManager.engine?.switchCamera()
                }
            }

            2 -> {
                val childFragmentManager = fragment.childFragmentManager
                val chatDialogTag = fragment.chatDialogTag
                // Nothing is shown while the fragment manager's state is saved, because showNow
                // would fail there.
                if (!childFragmentManager.isStateSaved) {
                    val existing: Fragment? = childFragmentManager.findFragmentByTag(chatDialogTag)
                    // An existing dialog under the tag is left in place, so repeated clicks never
                    // show a second one.
                    if (existing != null) {
                        existing as? GroupSessionChatDialogFragment
                    } else {
                        GroupSessionChatDialogFragment().showNow(childFragmentManager, chatDialogTag)
                    }
                }
                (fragment.binding!! as LiveOneOnOneBinding).newMsgBadge.visibility = View.GONE
            }

            else -> {
                val user: IUser? = (fragment.binding!! as LiveOneOnOneBinding).primaryUser
                // Without a primary user no chart opens; the user's guid travels as the "GUID"
                // extra.
                if (user != null) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, OneOnOneAudienceChartActivity::class.java)
                    intent.putExtra("GUID", user.guid)
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
