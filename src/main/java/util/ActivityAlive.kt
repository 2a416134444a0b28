package util

import android.app.Activity
import app.util.ActivityUtils

/** Whether [activity] is still usable: neither finishing nor destroyed. */
fun isActivityAlive(activity: Activity?): Boolean = ActivityUtils.isAlive(activity)
