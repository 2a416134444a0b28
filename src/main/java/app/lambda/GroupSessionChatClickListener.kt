/*
 * Handles the chat dialog's button clicks in one listener class, choosing the action by the kind
 * fixed at construction. Sending reads the fragment's draft, hands it to the chat view model,
 * clears the draft and hides the keyboard. Toggling swaps between the emoji panel and the
 * keyboard. Every branch casts the fragment's binding to SearchBinding.
 */
package app.lambda

import android.view.View
import com.dormeren.app.R
import app.databinding.SearchBinding
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import keyboard.hideKeyboard
import keyboard.showKeyboard

// kind 0 sends the draft, 1 toggles the emoji panel, anything else hides it
internal class GroupSessionChatClickListener(
    private val fragment: GroupSessionChatDialogFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> sendMessage(v)
            1 -> toggleEmojis(v)
            else -> hideEmojis(v)
        }
    }

    private fun sendMessage(view: View) {
        val fragment = this.fragment
        val message = fragment.draft.get()
        // A null or empty draft is ignored, so tapping send with nothing typed does nothing.
        if (!message.isNullOrEmpty()) {
            fragment.chatViewModel.sendChatMessage(
                300,
                message
            )

            fragment.draft.set("")

            val activity = fragment.getActivity()
            // If the fragment has no activity, the keyboard step is skipped, but the draft has
            // already been sent and cleared.
            if (activity != null) {
                val binding = fragment.binding as SearchBinding
                activity.hideKeyboard(binding.editView)
            }
        }
    }

    private fun toggleEmojis(view: View) {
        val fragment = this.fragment

        val binding = fragment.binding as SearchBinding
        // 0 is View.VISIBLE and 8 is View.GONE, so an open panel closes here and a hidden one
        // opens in the else branch.
        if (binding.emojis.getVisibility() == 0) {
            binding.chatEmoji.setImageResource(R.drawable.ic_smile_with_bg)
            binding.emojis.setVisibility(8)
            // Focus returns to the input before the keyboard is shown for the edit view.
            binding.editView.requestFocus()

            fragment.requireActivity().showKeyboard(
                binding.editView
            )
        } else {
            binding.chatEmoji.setImageResource(R.drawable.ic_smile_with_bg_focus)

            // Focus is cleared and the keyboard hidden before the panel appears, so the two are
            // not shown together.
            binding.editView.clearFocus()

            fragment.requireActivity().hideKeyboard(
                binding.chatEmoji
            )

            binding.emojis.setVisibility(0)
        }
    }

    private fun hideEmojis(view: View) {
        val fragment = this.fragment

        val binding = fragment.binding as SearchBinding
        // Only the panel is hidden; the emoji button keeps whichever icon it had.
        binding.emojis.setVisibility(8)
    }
}
