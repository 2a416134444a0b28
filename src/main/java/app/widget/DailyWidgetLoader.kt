/*
 * Picks a random line from the daily_strings.txt asset and splits it on " – " into quote and
 * subtitle. It chooses a background by day of year and hands everything to WidgetRefresh on the
 * main thread, unless the scope was cancelled first.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.text.prepareForSplit
import com.dormeren.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.temporal.ChronoField

suspend fun DailyWidgetLoader(scope:CoroutineScope,context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    // An empty asset or any read error yields an empty string.
    val textData = try {
        context.assets.open("daily_strings.txt").bufferedReader().use {
            val text = it.readLines()
            if (text.isEmpty()) {
                ""
            } else {
                text.random()
            }
        }
    } catch (e: Exception) {
        ""
    }

    val splitParams = prepareForSplit(textData, " – ").split(" – ")
    val quote = splitParams[0]
    val subTitle = splitParams[1]
    val backgrounds = arrayOf(R.drawable.bg_widget_black, R.drawable.bg_widget_sea, R.drawable.bg_widget_dusk, R.drawable.bg_widget_purple, R.drawable.bg_widget_droplet, R.drawable.bg_widget_forest, R.drawable.bg_wdiget_autumn)

    val todayDate = LocalDate.now()
    val dayOfYear = todayDate.get(ChronoField.DAY_OF_YEAR)
    // Day of year modulo 7 gives 0 to 6, one per background; day 45 gives 3, the purple
    // background, and coerceIn leaves it unchanged.
    val index = (dayOfYear%7)
    val bgIndex = index.coerceIn(0, backgrounds.size - 1)

    if(!scope.isActive){
        return
    }
    // Update the widget views on the main thread.
    withContext(Dispatchers.Main) {
        WidgetRefresh(context,backgrounds,bgIndex,quote,subTitle,appWidgetManager,appWidgetId)
    }
}
