/*
 * Decides how the live group session activity is left. Back first pops the fragment back stack,
 * then releases liveViewModel and finishes when the state is idle, and otherwise asks the user
 * through a leave dialog.
 */
package com.dormeren.app.ui.live.groupSessionLive

import android.content.Intent

import com.dormeren.app.R
import com.dormeren.app.ui.feedback.FeedbackActivity
import com.dormeren.app.ui.live.BaseLiveActivity

import app.ui.dialog.ConfirmDialog

import app.live3.IdleUiState

class GroupSessionLiveActivity : BaseLiveActivity() {

    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            liveViewModel.liveState == IdleUiState -> {
                liveViewModel.release()
                finish()
            }
            else -> showLeaveDialog()
        }
    }

    override fun showLeaveDialog() {
        // For a host, the first action releases liveViewModel before finishing and the second
        // finishes without releasing; a guest's leave action releases before finishing.
        if (liveViewModel.isHost()) {
            ConfirmDialog(
                this,
                {
                    liveViewModel.release()
                    finish()
                },
                { finish() }
            ).show()
        } else {
            ConfirmDialog(
                this,
                null,
                getString(R.string.do_u_wanna_leave_session),
                getString(R.string.cancel),
                getString(R.string.leave),
                false,
                false,
                {
                    liveViewModel.release()
                    finish()
                }
            ).show()
        }
    }

    override fun showFeedback() {
        // Nothing opens while the channel result has no data; otherwise the channel id goes to
        // FeedbackActivity under "k_order_id".
        liveViewModel.channelResult.value?.data?.let { channel ->
            val channelId = channel.channelId
            startActivity(
                Intent(this, FeedbackActivity::class.java).apply {
                    putExtra("k_order_id", channelId)
                }
            )
        }
    }
}
