/*
 * Fetches the lucky wheel result for a feed id off the main thread. It then opens the share link's
 * url with the round id appended, or shows the result in a dialog when the link has no url; a null
 * result shows nothing.
 */
package app.callbacks2

import androidx.appcompat.app.AppCompatActivity
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.utils.share.BranchShareEntity
import app.ui.callbacks.ResultDialog
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media2.Navigator

/**
 * Loads the lucky wheel result of a shared link and shows it, on the link's page if it has one.
 */
class LuckyWheelShareTask(
    private val activity: MainActivity,
    private val entity: BranchShareEntity,
    private val feedId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) { activity.bindLuckyWheel(feedId) as LuckyWheelResult? }

        if (result == null) {
            return
        }

        // Uses the activity currently held by App when it is an AppCompatActivity, else the main
        // activity.
        val target = App.currentActivityRef?.get() as? AppCompatActivity ?: activity

        val url = entity.url
        if (!url.isNullOrEmpty()) {
            // For round 7, "page" becomes "page?turntable_round_id=7" and "page?a=1" becomes
            // "page?a=1&turntable_round_id=7".
            val separator = if (url.contains('?')) "&" else "?"
            val finalUrl = "$url${separator}turntable_round_id=${result.turntableRoundId}"
            Navigator.openWebViewWithOptionalTitle(target, finalUrl)
        } else {
            ResultDialog(target, result).show()
        }
    }
}
