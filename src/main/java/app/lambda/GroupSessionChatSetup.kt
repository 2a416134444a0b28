/*
 * Sets up the chat dialog's emoji list. One class serves both as the setup block for a
 * BindingAdapter and as the click handler for its items, picked by kind. Setup registers the emoji
 * item layout for String models. It routes taps on layout_emoji to a new instance with kind 1,
 * which sends the tapped item's string through the chat view model.
 */
package app.lambda

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.live2.ConstantResultLambda
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

// kind 0 sets up the emoji list, anything else handles a click on an emoji
internal class GroupSessionChatSetup(
    private val fragment: GroupSessionChatDialogFragment,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Arguments are cast to the types for the chosen kind, so a mismatched pair throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> invoke(p1 as BindingAdapter, p2 as RecyclerView)
            else -> invoke(p1 as BindingViewHolder, p2 as Int)
        }
    }

    private fun invoke(scope: BindingAdapter, recyclerView: RecyclerView) {
        val fragment = this.fragment
        val layout = R.layout.item_live_choose_emoji
        if (Modifier.isInterface(String::class.java.modifiers)) {
            scope.interfacePool[typeOf<String>()] = ConstantResultLambda(layout, 7)
        } else {
            scope.typePool[typeOf<String>()] = ConstantResultLambda(layout, 8)
        }

        scope.onClick(
            *intArrayOf(R.id.layout_emoji),
            block = GroupSessionChatSetup(
                fragment,
                1
            )
        )
    }

    private fun invoke(itemHolder: BindingViewHolder, position: Int) {
        val fragment = this.fragment
        // The item model must be a String; it is sent unchanged as the message content.
        val emojiContent = itemHolder.getModel<Any?>() as String
        fragment.chatViewModel.sendChatMessage(309, emojiContent)
    }
}
