/*
 * Builds the prediction widget's RemoteViews from a chosen background, title and subtitle, and
 * pushes them to one widget id through AppWidgetManager.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.dormeren.app.R
import com.dormeren.app.ui.home.MainActivity

fun WidgetRefresh(context: Context, backgrounds:Array<Int>,bgIndex:Int,title:String,subTitle:String, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    // Create the widget content.
    val views = RemoteViews(context.packageName, R.layout.prediction_widget)

    // bgIndex must lie within backgrounds; DailyWidgetLoader keeps it in 0 to 6.
    views.setImageViewResource(R.id.appwidget_bg, backgrounds[bgIndex])
    // Tapping the background opens MainActivity; the intent is immutable and uses request code 0.
    val pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
    views.setOnClickPendingIntent(R.id.appwidget_bg, pendingIntent)

    // Set the title text.
    views.setTextViewText(R.id.appwidget_title, title)

    // An empty subtitle hides its view entirely instead of showing blank text.
    if (subTitle.isEmpty()) {
        views.setViewVisibility(R.id.appwidget_subtitle, View.GONE)
    } else {
        views.setViewVisibility(R.id.appwidget_subtitle, View.VISIBLE)
        views.setTextViewText(R.id.appwidget_subtitle, subTitle)
    }

    // Instruct the widget manager to update the widget.
    appWidgetManager.updateAppWidget(appWidgetId, views)

}
