package com.dormeren.app.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import com.dormeren.app.base.BaseComposeActivity

/**
 * 1:1 IM chat with the user whose id comes under "chatId"; "chatType" is the OpenIM conversation type (1 for one-to-one).
 */
class IMChatActivity : BaseComposeActivity() {

    @JvmField
    var chatId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = intent.getStringExtra("chatId").orEmpty()
        val chatType = intent.getIntExtra("chatType", 1)
        // content: app/chat/ui/ChatContentComposable (calls app/chat3 chatScreen, written nowhere) left out (can't compile; README)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, chatId: String, chatType: Int): Intent =
            Intent(context, IMChatActivity::class.java).putExtra("chatId", chatId).putExtra("chatType", chatType)
    }
}
