package app.ui.compose

import android.os.Looper

/** Whether the caller runs on the main (UI) thread. */
val isMainThread: Boolean
    get() = Looper.getMainLooper().isCurrentThread
