/*
 * Keeps one switch in step with the system's notification permission for the app. onCreate sets up
 * the title bar and the switch. A tap snaps the switch back to what NotificationManagerCompat
 * reports and opens the system page. onResume reads that state again when the user returns, so the
 * switch only ever shows the system value.
 */
package com.dormeren.app.ui.notification

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import com.dormeren.app.R
import com.dormeren.app.base.BaseActivity
import com.dormeren.app.widgets.SimpleTitle

/**
 * Notification settings, opened from the notification history's title bar. No server setting
 * stands in the tree, so the one switch is the system's: it shows whether the app may post
 * notifications and opens the app's notification page of the system settings to change it.
 */
class NotificationSettingActivity : BaseActivity() {
    /**
     * Set in onCreate before onResume reads it; lateinit throws if it is read earlier.
     */
    private lateinit var notificationSwitch: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_setting)
        findViewById<SimpleTitle>(R.id.simple_title)!!.apply {
            setTitle(getString(R.string.notifications))
            // Back only closes this screen; the notification state is left as it is.
            setLeftListener { finish() }
        }
        notificationSwitch = findViewById(R.id.switch_notification)!!
        notificationSwitch.setOnClickListener {
            // The switch follows the system state; the system page is where it changes.
            notificationSwitch.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // Settings.EXTRA_APP_PACKAGE names this app, so the system opens this app's
            // notification page rather than a general list.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the system page shows the state chosen there.
        notificationSwitch.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}
