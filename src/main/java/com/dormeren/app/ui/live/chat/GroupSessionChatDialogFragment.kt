package com.dormeren.app.ui.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dormeren.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The room's chat as a bottom sheet, opened by the chat button of the group-session and
 * one-on-one live screens (under their chatDialogTag): it holds the live chat panel.
 */
class GroupSessionChatDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.chat_area }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added once; a recreated sheet keeps the panel its manager restored.
        if (childFragmentManager.findFragmentByTag("live_chat_fragment") == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.chat_area, LiveChatFragment(), "live_chat_fragment")
                .commitNow()
        }
    }
}
