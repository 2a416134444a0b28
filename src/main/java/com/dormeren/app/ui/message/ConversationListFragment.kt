/*
 * Returns a ComposeView whose content draws the conversation list from ConversationListViewModel.
 * The model comes from a lazy that SwitchableLambda resolves around ActivityOwnerLambda. It is
 * first read when the content composes.
 */
package com.dormeren.app.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.compose.text.SwitchableLambda
import app.conversation.ConversationListViewModel
import app.conversation.ui.ConversationListComposables
import app.ui.album.ActivityOwnerLambda
import com.dormeren.app.base.BaseFragment

/**
 * Recent IM conversations (the notification centre's messages tab), drawn in Compose from the
 * activity-scoped [ConversationListViewModel].
 */
class ConversationListFragment : BaseFragment() {

    /**
     * NONE skips locking, which holds because it is first read from composition on the main
     * thread. The cast throws if the resolved object is of another type.
     */
    val conversationListViewModel: ConversationListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SwitchableLambda(this, ActivityOwnerLambda(this, 27), -1).invoke() as ConversationListViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built with the fragment's context; the content composes once the view is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                ConversationListComposables.conversationList(this@ConversationListFragment.conversationListViewModel)
            }
        }
    }
}
