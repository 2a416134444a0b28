package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The message list of a live room's chat; the screens give it its adapter and scroll it to the
 * newest message.
 */
class ChatRoomRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
