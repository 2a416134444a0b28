/*
 * Dialog for cache clearing whose progress field a ProgressHandler steps, calling updateProgress
 * after each step. The binding and handler are lateinit, so they must be set before any update
 * runs or the window detaches.
 */
package app.settings.actions

import android.app.Dialog
import android.content.Context
import android.text.format.Formatter
import android.view.View
import app.databinding.ProgressItemBaseBinding
import com.dormeren.app.R

class CacheClearDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    lateinit var binding: ProgressItemBaseBinding
    var cacheSize: Long = 0L
    var running = false
    var progress = 0
    lateinit var handler: ProgressHandler

    override fun onDetachedFromWindow() {
        // Removing every pending message stops further updates to the binding once the window is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {
        fun updateProgress(dialog: CacheClearDialog, value: Float) {
            val binding = dialog.binding
            binding.customProgress.setProgress(value)
            // Only a value of 100 or more switches to the finished view; for example, 42 only
            // moves the bar.
            if (value >= 100f) {
                binding.iconBg.visibility = View.GONE
                binding.title.visibility = View.VISIBLE
                binding.rightIcon.setImageResource(R.drawable.ic_clear_cache_complete)
                val size = dialog.context.getString(
                    R.string.clear_cache_successfully_desc,
                    Formatter.formatFileSize(dialog.context, dialog.cacheSize),
                )
                binding.subtitle.text = size
            }
        }
    }
}
