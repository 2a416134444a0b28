package app.compose.util

import android.app.Activity
import android.content.Context
import app.util.ActivityUtils

/** Whether an image load for [context] may still start: an activity must be neither finishing nor destroyed; any other context is active. */
fun isContextActive(context: Context): Boolean = context !is Activity || ActivityUtils.isAlive(context)
