/*
 * A WorkManager worker that reads widget ids from its input data and starts a DailyWidgetLoader
 * for each id. It passes its coroutineScope, so any coroutine a loader starts in that scope
 * finishes before doWork returns.
 */
package com.dormeren.app.feat.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.widget.DailyWidgetLoader
import kotlinx.coroutines.coroutineScope

/**
 * Refreshes the home-screen widgets whose ids the work request carries (under
 * AppWidgetManager.EXTRA_APPWIDGET_IDS) with the day's quote and background.
 */
class UpdateWidgetWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        // Input with no ids touches no widget, and the work still succeeds.
        for (appWidgetId in inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: IntArray(0)) {
            DailyWidgetLoader(this, applicationContext, appWidgetManager, appWidgetId)
        }
        Result.success()
    }
}
