/*
 * Reads the chat id and conversation type from the intent and draws ChatScreen inside
 * KoinAndroidContext. createIntent writes those extras under the same keys.
 */
package com.dormeren.app.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.chat3.ChatScreen
import com.dormeren.app.base.BaseComposeActivity
import org.koin.androidx.compose.KoinAndroidContext

/**
 * 1:1 IM chat with the user whose id comes under "chatId"; "chatType" is the OpenIM conversation type (1 for one-to-one).
 */
class IMChatActivity : BaseComposeActivity() {

    /**
     * JvmField exposes chatId to Java code as a plain public field, with no getter.
     */
    @JvmField
    var chatId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id rather than null.
        chatId = intent.getStringExtra("chatId").orEmpty()
        // Defaults to 1 when the caller sends no type.
        val chatType = intent.getIntExtra("chatType", 1)
        // The chat (app/chat3 ChatScreen, as the decompiled app/chat/ui/ChatContentComposable shows it) with the running Koin.
        setContent { KoinAndroidContext { ChatScreen(chatId, chatType) } }
    }

    companion object {
        /**
         * JvmStatic lets Java call IMChatActivity.createIntent directly. Its keys must stay the
         * ones onCreate reads.
         */
        @JvmStatic
        fun createIntent(context: Context, chatId: String, chatType: Int): Intent =
            Intent(context, IMChatActivity::class.java).putExtra("chatId", chatId).putExtra("chatType", chatType)
    }
}
