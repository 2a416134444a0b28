/*
 * Turns invite and broadcast results into UI actions for one BaseActivity, with kind picking the
 * branch. Kinds 0 and 1 show an accept/cancel ConfirmDialog for a channel, and any other kind
 * opens the live screen for a broadcast. The dialog goes on the activity App.topActivityRef still
 * holds, so it appears above whatever screen is in front, and falls back to the owning activity
 * when that reference is empty. Each branch reads the data of a Resource and does nothing when
 * that data is null.
 */
package app.dispatch

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseActivity
import com.dormeren.app.feat.agora.entity.InviteToLiveMsg
import com.dormeren.app.ui.live.entity.Broadcast
import app.ui.dialog.ConfirmDialog
import app.base.Resource
import invite.InviteClickListener

/**
 * Observer for live invite events; the receiver is the [BaseActivity].
 */
class LiveInviteObserver(@JvmField val activity: BaseActivity, @JvmField val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a non-null Resource here, because the non-nullable cast throws
                // on null or on any other type, unlike the nullable cast in the last branch.
                val result0 = value as Resource<*>
                val channelId = result0.data as String?
                if (channelId != null) {
                    // Because of the safe cast, a top activity that is not a FragmentActivity
                    // counts as no top activity, so the dialog then uses the owner.
                    val topActivity = App.topActivityRef?.get() as? FragmentActivity
                    val context: Context = topActivity ?: activity
                    val desc = activity.getString(R.string.host_invite_mic_desc)
                    val accept = activity.getString(R.string.accept)
                    val cancel = activity.getString(R.string.cancel)
                    val listener = InviteClickListener(6, context, channelId)
                    ConfirmDialog(context, "", desc, cancel, accept, false, false, listener).show()
                }
            }

            1 -> {
                val result1 = value as Resource<*>
                val msg = result1.data as InviteToLiveMsg?
                if (msg != null) {
                    val channelId = msg.channelId
                    if (channelId != null) {
                        val context: Context = App.topActivityRef?.get() ?: activity
                        val type = msg.type
                        // Only messages whose type equals 11 raise a dialog, and a null or
                        // different type is dropped silently.
                        if (type != null && type == 11) {
                            val desc = activity.getString(R.string.host_invite_mic_desc)
                            val accept = activity.getString(R.string.accept)
                            val cancel = activity.getString(R.string.cancel)
                            val listener = InviteClickListener(5, activity, channelId)
                            ConfirmDialog(context, "", desc, cancel, accept, false, false, listener).show()
                        }
                    }
                }
            }

            else -> {
                // A left room clears the broadcast (null), which opens nothing.
                val result2 = value as Resource<*>?
                val broadcast = result2?.data as Broadcast?
                if (broadcast != null) {
                    activity.navigateToLive(broadcast)
                }
            }
        }
    }
}
