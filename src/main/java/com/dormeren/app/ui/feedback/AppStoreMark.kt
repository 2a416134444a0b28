/*
 * Sends a view intent for the market scheme's details page of the running package. When no app can
 * handle it, the call quietly does nothing.
 */
package com.dormeren.app.ui.feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens this app's page in the store so the user can rate it there. */
fun Activity.startAppStoreMark() {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("market://details?id=$packageName")
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app on the device can open the store page.
    }
}
