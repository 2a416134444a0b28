/*
 * Sets up and handles the emoji grid of a CommentInputDialog. The setup mode registers the item
 * layout and installs a second instance in click mode, which shares the same text listener and
 * dialog.
 */
package app.ui.dialog

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

// Mode 0 sets up the emoji list adapter, any other mode handles a click on an emoji.
class EmojiSetupListener(
    @JvmField val textListener: (String, Boolean) -> Unit,
    @JvmField val owner: CommentInputDialog,
    @JvmField val mode: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as BindingAdapter
                p2 as RecyclerView
                val itemLayout = R.layout.item_live_choose_emoji
                // String is a class, not an interface, so the typePool branch is the one taken,
                // and every String model uses item_live_choose_emoji.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    scope.interfacePool[typeOf<String>()] = { _: Int -> itemLayout }
                } else {
                    scope.typePool[typeOf<String>()] = { _: Int -> itemLayout }
                }
                scope.onClick(*intArrayOf(R.id.layout_emoji), block = EmojiSetupListener(textListener, owner, 1))
            }
            else -> {
                val holder = p1 as BindingViewHolder
                p2 as Int
                // The clicked model is the emoji text. Passing true marks it as an emoji pick,
                // whereas ClickHandler mode 0 sends typed text with false, and the dialog closes
                // in both cases.
                textListener(holder.getModel(), true)
                owner.dismiss()
            }
        }
        return Unit
    }
}
