package app.callbacks2

import com.dormeren.app.ui.home.MainActivity

/** MainActivity's listener for the messaging connection state; the activity only creates it. */
class ConnectionStateListener(private val activity: MainActivity)
