/*
 * Inflates the live room's gift panel layout and holds its six views as fields, so callers reach
 * each view without looking it up. inflate is the only factory; it finds every child once, right
 * after inflation, and getRoot returns the inflated top view to whoever shows the panel.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dormeren.app.R

/**
 * Views of dialog_live_gift (the live room's gift panel): the title, the two header panels, the
 * gift list and the send button.
 */
class DialogLiveGiftBinding(
    private val rootView: View,
    val titleView: AppCompatTextView,
    val leftPanel: AppCompatTextView,
    val rightPanel: AppCompatTextView,
    val giftList: RecyclerView,
    val actionButton: AppCompatButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLiveGiftBinding {
            // When parent is given but attachToParent is false, the inflater still uses parent to
            // build the root's layout params without adding the root to it.
            val root = inflater.inflate(R.layout.dialog_live_gift, parent, attachToParent)
            return DialogLiveGiftBinding(
                root,
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.titleView),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.leftPanel),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.rightPanel),
                ViewCompat.requireViewById<RecyclerView>(root, R.id.giftList),
                ViewCompat.requireViewById<AppCompatButton>(root, R.id.actionButton),
            )
        }
    }
}
