/*
 * Runs the work for an intent delivered to an activity that is already running, chosen by kind.
 */
package tasks

import android.content.Intent
import app.media2.Navigator
import com.dormeren.app.ui.home.MainActivity

/** Handles an intent delivered to a running activity; kind 16 is MainActivity.onNewIntent. */
class IntentRunnable(private val target: Any, private val intent: Intent, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 16 returns without touching target or intent.
        when (kind) {
            16 -> {
                val activity = target as MainActivity
                // The new intent is stored first so that later getIntent calls on the activity
                // return it.
                activity.intent = intent
                // The guide screen names a profile to show once the main screen is up.
                intent.getStringExtra("kShowUserProfile")?.let { Navigator.openPublicProfile(activity, it) }
            }
        }
    }
}
