/*
 * Handles clicks in the mic controller dialog, with type choosing the action: 0 leaves or
 * refreshes the slot by role, 1 toggles audio for the dialog's guid, 2 toggles the current user's
 * video, and 3 opens a profile dialog for the guid. Every branch, unknown types included, ends by
 * dismissing the dialog.
 */
package app.live.controls

import android.view.View
import androidx.core.os.bundleOf
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.live.videoLive.MicControllerDialogFragment
import app.profile.ui.UserSession
import app.live.room.LiveRoomViewModel2
import app.live3.AudienceRole
import app.live3.HostRole

class MicControllerClickListener(private val fragment: MicControllerDialogFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // A host removes the dialog's guid from the current channel, only when a channel
                // is set; other non-audience roles refresh the channel, and audiences do nothing
                // before the dismiss.
                if (this.fragment.liveViewModel.value.roleLive.value == HostRole.HOST) {
                    this.fragment.controllerViewModel.value.run {
                        channel?.let { removeFromSlot(it, this@MicControllerClickListener.fragment.guid) }
                    }
                } else if (this.fragment.liveViewModel.value.roleLive.value != AudienceRole.AUDIENCE) {
                    this.fragment.controllerViewModel.value.refreshChannel()
                }

                this.fragment.dismiss()
            }
            1 -> {
                this.fragment.controllerViewModel.value.toggleMuteAudio(this.fragment.guid)

                this.fragment.dismiss()
            }
            2 -> {
                if (this.fragment.liveViewModel.value.roleLive.value != AudienceRole.AUDIENCE) {
                    // Video mute targets UserSession.userGuid rather than the dialog's guid, and
                    // is skipped for audience roles.
                    this.fragment.controllerViewModel.value.toggleMuteVideo(UserSession.userGuid)
                }

                this.fragment.dismiss()
            }
            3 -> {
                val fragmentManager = this.fragment.requireActivity().supportFragmentManager
                if (!fragmentManager.isDestroyed) {
                    // The tag lookup stops a second profile dialog opening over an attached one;
                    // showNow commits at once, so a quick repeat click finds it.
                    val existing = fragmentManager.findFragmentByTag("ProfileDialogFragment")
                    if (existing != null) {
                        existing as? ProfileDialogFragment
                    } else {
                        ProfileDialogFragment().apply {
                            arguments = bundleOf("k_guid" to this@MicControllerClickListener.fragment.guid)
                        }.showNow(fragmentManager, "ProfileDialogFragment")
                    }
                }

                this.fragment.dismiss()
            }
            else -> this.fragment.dismiss()
        }
    }
}
