package chat

import com.dormeren.app.R
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.feat.gift.entity.SentGiftInnerMsg
import app.di.LambdaDispatcher
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import app.live2.ConstantResultLambda
import com.drake.brv.BindingAdapter
import app.media.codec.MediaHelper
import mention.MentionHandler

class ChatMsgAdapter(val listener: MentionHandler?) : BindingAdapter() {

    init {
        itemDifferCallback = MediaHelper(29)
        val giftLayout = R.layout.item_chat_gift
        // A type is registered in interfaceTypes when it is an interface and in classTypes
        // otherwise, so lookup matches the way the adapter resolves the item type.
        if (Modifier.isInterface(SentGiftInnerMsg::class.java.modifiers)) {
            interfacePool[typeOf<SentGiftInnerMsg>()] = ConstantResultLambda(giftLayout, 19)
        } else {
            typePool[typeOf<SentGiftInnerMsg>()] = ConstantResultLambda(giftLayout, 20)
        }
        // the layout of a chat message is chosen per item
        val chatLayout = LambdaDispatcher(24)
        if (Modifier.isInterface(ChatMsg::class.java.modifiers)) {
            interfacePool[typeOf<ChatMsg>()] = chatLayout as Any.(Int) -> Int
        } else {
            typePool[typeOf<ChatMsg>()] = chatLayout as Any.(Int) -> Int
        }
        // Avatar, user name and welcome text share one click handler, so any of them triggers a
        // mention.
        onClick(
            *intArrayOf(R.id.item_chat_avatar, R.id.item_chat_username, R.id.item_chat_welcome_msg),
            block = ChatItemHandler(this, 0)
        )
        onCreate(ChatItemHandler(this, 1))
    }

    /**
     * Appends a message and caps the list size.
     */
    fun addMessage(chatMsg: Any) {
        // once the list grows beyond 500 items only the latest 200 are kept
        if (itemCount > 500) {
            val newList = mutable
                .takeLast(200)
                .toMutableList()
            newList.add(chatMsg)
            models = newList
        } else {
            mutable.add(chatMsg)
            // The position passed is the index of the new item, the last one in the list.
            notifyItemInserted(mutable.size - 1)
        }

    }
}
