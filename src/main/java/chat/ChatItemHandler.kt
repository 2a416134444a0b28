/*
 * Serves two adapter hooks, chosen by type. With 0 it forwards the clicked item's guid to the
 * adapter's mention listener. With any other value it makes sure the holder has a ViewBinding and,
 * for a gift message, sets the same listener as the gift listener.
 */
package chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.dormeren.app.feat.agora.entity.ChatMsg
import app.databinding.SentGiftMessageBinding
import com.drake.brv.BindingAdapter.BindingViewHolder

class ChatItemHandler(
    val listener: ChatMsgAdapter,
    val type: Int
) : Function2<BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingViewHolder, position: Int) {
        when (type) {
            // click on avatar, user name or welcome text
            0 -> {
                // The model must be a ChatMsg or the cast throws, and the call is skipped when the
                // adapter's listener is null.
                listener.listener?.onMention((holder.getModel() as ChatMsg).guid)
            }
            // view holder created: bind the view once and hand the listener to the gift item
            else -> {
                val binding = holder.viewBinding ?: run {
                    val viewHolder = holder.itemView
                    // Calls bind(View) on ViewBinding by reflection with no receiver, as for a
                    // static method; a null result throws NullPointerException.
                    val method = ViewBinding::class.java.getMethod("bind", View::class.java)
                    val result = method.invoke(null, viewHolder)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.viewbinding.ViewBinding")
                    (result as ViewBinding).also { holder.viewBinding = it }
                }
                if (binding is SentGiftMessageBinding) {
                    binding.setGiftListener(listener.listener)
                }
            }
        }
    }

}
