/*
 * Posted work for a CommentInputDialog that reads the activity's window insets and the dialog's
 * emoji list binding.
 */
package app.ui.dialog

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.media2.EmojiList
import logging.Logger2
import com.drake.brv.utils.*
import util.ScreenUtils

// Mode 0 sizes the emoji list to the keyboard height, any other mode shows it again.
class EmojiHeightUpdater(
    @JvmField val owner: CommentInputDialog,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val activity = owner.activity
                val decorView = activity.window.decorView
                val insets = ViewCompat.getRootWindowInsets(decorView)
                // Insets are null while the decor view is not attached, and in that case nothing
                // changes.
                val totalHeight: Int? = if (insets == null) {
                    null
                } else {
                    // For example, an IME bottom inset of 900 px and a bottomInset of 100 px give
                    // 800 px, so the list height becomes 800 px minus 12dp.
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - ScreenUtils.bottomInset(activity)
                }
                if (totalHeight != null) {
                    Logger2.d("height=$totalHeight , total=${ScreenUtils.dpToPx(72) + totalHeight}")
                    val binding = owner.binding
                    binding.emojis.layoutParams.height = totalHeight - ScreenUtils.dpToPx(12)
                    binding.emojis.models = EmojiList.emojis
                }
            }
            else -> {
                // This check keeps a delayed run from touching a dialog that has been dismissed in
                // the meantime.
                if (owner.isShowing) {
                    owner.binding.emojis.visibility = View.VISIBLE
                }
            }
        }
    }
}
