package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The message list of the live room chat panels (fragment_live_chat, fragment_radio_live_chat);
 * its callers use it as a plain RecyclerView.
 */
class ChatRoomRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
