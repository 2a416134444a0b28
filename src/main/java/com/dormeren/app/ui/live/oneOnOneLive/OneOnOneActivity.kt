/*
 * Handles back presses and exit dialogs for a one-on-one live room, and opens feedback. Back pops
 * the fragment back stack first, and only with an empty stack does it leave: directly if the room
 * is closed, otherwise through showLeaveDialog.
 */
package com.dormeren.app.ui.live.oneOnOneLive

import android.content.Intent
import com.dormeren.app.R
import com.dormeren.app.ui.feedback.FeedbackActivity
import com.dormeren.app.ui.live.BaseLiveActivity
import app.ui.dialog.ConfirmDialog
import app.live3.ClosedUiState
import app.ui.dialog.ConfirmCallback
import live.OneOnOneExitAction

class OneOnOneActivity : BaseLiveActivity() {

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            // A closed room needs no confirmation, so the session is left and the screen finished
            // at once.
            if (liveViewModel.liveState == ClosedUiState) {
                liveRoomViewModel().leaveCurrentLive()
                finish()
            } else {
                showLeaveDialog()
            }
        }
    }

    override fun showLeaveDialog() {
        if (liveRoomViewModel().isHost()) {
            ConfirmDialog(this, OneOnOneExitAction(this, 1), OneOnOneExitAction(this, 0)).show()
        } else {
            ConfirmDialog(
                context = this,
                title = getString(R.string.end_session),
                subtitle = getString(R.string.end_live_session_hint),
                cancelBtnTxt = getString(R.string.cancel),
                confirmBtnTxt = getString(R.string.end_now),
                confirmCallback = ConfirmCallback { if (it) {
                liveRoomViewModel().leaveCurrentLive()
                finish()
            } }).show()
        }
    }

    override fun showFeedback() {
        val value = liveRoomViewModel().currentBroadcastLive.value
        // With no broadcast data loaded, no feedback screen opens; the channel id goes in as the
        // order id extra.
        value?.data?.let {
            val intent = Intent(this, FeedbackActivity::class.java)
            intent.putExtra("k_order_id", it.channelId)
            startActivity(intent)
        }
    }
}
