/*
 * A bottom sheet that inflates a data-bound layout and wires a linear message list plus a
 * five-column emoji grid. It binds the chat view model and the draft field into the layout. The
 * chat model is scoped to the store owner that ProviderLambda returns, so the messages are not
 * lost when the sheet closes. The send, emoji and input taps are GroupSessionChatClickListener
 * instances told apart by their index.
 */
package com.dormeren.app.ui.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.SearchBinding
import app.di.LambdaDispatcher
import app.lambda.GroupSessionChatClickListener
import app.lambda.GroupSessionChatSetup
import app.lambda.ProviderLambda
import app.media2.EmojiList
import com.dormeren.app.R
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import uh.LiveChatViewModel

/**
 * The room's chat as a bottom sheet, opened by the chat button of the group-session and
 * one-on-one live screens (under their chatDialogTag): the room's messages, the input and the
 * emoji panel (dialog_group_session_chat).
 */
class GroupSessionChatDialogFragment : BottomSheetDialogFragment() {

    /** The sheet's views (ChatEmojiBinding: the messages, the input, the send button, the emoji toggle and list). */
    lateinit var binding: SearchBinding

    /** The message being typed: the input writes it (the binding's two-way text) and is cleared through it. */
    val draft = ObservableField("")

    /** The room's chat, kept by the room's activity (ProviderLambda kind 0). */
    val chatViewModel: LiveChatViewModel by viewModel(ownerProducer = { ProviderLambda(this, 0)() as ViewModelStoreOwner })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false: the dialog places the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_group_session_chat, container, false)
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is already assigned here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData read in the layout's expressions would not update.
        // With the view's owner, updates stop when the sheet's view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // The messages as the group session shows them: sent and received bubbles (LambdaDispatcher kind 21).
        binding.resultList.linear().setup(LambdaDispatcher(21))
        // The emoji models are set once, when the view is created.
        binding.emojis.grid(5).setup(GroupSessionChatSetup(this, 0)).models = EmojiList.emojis
        // The first use of chatViewModel here resolves its owner. The cast throws if
        // ProviderLambda's result is not a ViewModelStoreOwner.
        binding.setItem(chatViewModel)
        binding.setObservable(draft)
        // Send, show or hide the emoji panel, and a tap on the input hides the panel.
        binding.clearButton.setOnClickListener(GroupSessionChatClickListener(this, 0))
        binding.chatEmoji.setOnClickListener(GroupSessionChatClickListener(this, 1))
        binding.editView.setOnClickListener(GroupSessionChatClickListener(this, 2))
    }
}
