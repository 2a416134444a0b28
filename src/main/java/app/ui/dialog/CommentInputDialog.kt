/*
 * Collects text in a bottom-aligned dialog whose field is bound to inputText through data binding,
 * next to a five-column emoji grid. The send button hands the text to textListener with a null
 * emoji. Tapping an emoji hands over that emoji together with the current text and keeps the
 * dialog open. onStart focuses the field and raises the keyboard after a short delay, and dismiss
 * lowers the keyboard first when an EditText holds focus.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import app.databinding.SearchInputBaseBinding
import com.dormeren.app.R
import com.drake.brv.utils.*
import util.ScreenUtils

class CommentInputDialog(val activity: FragmentActivity, isCancellable: Boolean = false, textListener: (EmojiModel?, String?) -> Unit): Dialog(activity, R.style.BottomDialogStyle) {
    val inputText = ObservableField("")
    val binding : SearchInputBaseBinding

    init {
        val layoutInflater = LayoutInflater.from(activity)
        binding = SearchInputBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val window = this.window
        if (window != null) {
            val lp = window.attributes
            lp.width = ScreenUtils.screenWidth(activity)
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM)
        }


        // isCancellable only decides whether the chatEmoji view, whose tap closes the dialog, is
        // visible; tapping outside cancels either way.
        binding.chatEmoji.visibility = if (isCancellable) View.VISIBLE else View.GONE
        binding.viewModel = inputText
        // The send button: on an empty field it only empties it; with text it reports null with
        // the text and closes.
        binding.clearButton.setOnClickListener {
            if(inputText.get().isNullOrEmpty())
                inputText.set("")
            else{
                textListener.invoke(null, inputText.get())
                dismiss()
            }
        }
        binding.chatEmoji.setOnClickListener { dismiss() }
        val emojis = binding.emojis
        // Emoji grid with five columns
        emojis.grid(5)
        emojis.setup {
            onClick(R.id.item_emoji) {
                // The emoji path does not dismiss, so several emojis can be sent in a row.
                textListener.invoke(getModel() as EmojiModel?, inputText.get())
            }
        }
    }

    override fun dismiss() {
        val view = currentFocus
        // The keyboard is hidden through the focused view's window token before the window is
        // taken down by super.dismiss().
        if (view is EditText)
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        val editView = binding.editView
        // Show the keyboard once the input view is laid out
        editView.postDelayed({
            editView.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editView, 0)
        }, 200)
        // Requests focus once more after one second without showing the keyboard again.
        binding.editView.postDelayed({
            binding.editView.requestFocus()
        },1 * 1000)
    }
}
