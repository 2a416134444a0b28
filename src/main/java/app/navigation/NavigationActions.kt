/*
 * Maps an action code from 0 to 25, plus a fallback for every other code, to one piece of UI work
 * or a value, run against the stored Context each time the object is invoked. Most codes start an
 * activity, finish the hosting activity or open a page, and return Unit. A few return a value
 * instead: a scaled screen size, the cache directory or a font. Codes that need an activity first
 * resolve one from the context, and some of them skip their work when none is found.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.core.ActivityLauncher
import app.dispatch.findAppCompatActivity
import app.dispatch.findAppCompatActivityOrNull
import androidx.core.content.res.ResourcesCompat
import app.live.LiveAutoJoinContinuation
import app.media2.Navigator
import app.order.actions.ConfirmDialog
import app.share.ShareTypeSyriTor
import app.share.shareFromActivity
import app.alleria.AlleriaNavigation
import util.ScreenUtils
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.feat.rank.RankListActivity
import com.dormeren.app.feat.reportIssues.IssuesListActivity
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.v2.lockedReport.LockedReportListActivity
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.predictions.chart.NatalChartActivity
import com.dormeren.app.ui.alleria.GreenBackgroundAlleriaActivity
import com.dormeren.app.ui.alleria.AlleriaActivity
import kotlinx.coroutines.launch

/**
 * Deferred UI actions bound to [context]; [action] selects which one runs.
 */
class NavigationActions(
    val context: Context,
    val action: Int,
) : () -> Any? {

    /** The actions other screens name: 1 opens the natal chart, 6 the Alleria screens at their home (the partner list). */
    object Destination {
        const val NATAL_CHART = 1
        const val ALLERIA_PARTNER_LIST = 6
    }

    /**
     * The result type depends on action, so a caller must know which code it chose before casting:
     * 10 gives an Int, 18 whatever ScreenUtils.screenWidth returns, 21 and 22 the cache File, the
     * fallback the font, and all other codes Unit.
     */
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                context.startActivity(Intent(context, LockedReportListActivity::class.java))
                Unit
            }
            1 -> {
                context.startActivity(Intent(context, NatalChartActivity::class.java))
                Unit
            }
            2 -> {
                context.startActivity(Intent(context, WalletActivity::class.java))
                Unit
            }
            3 -> {
                // The safe cast yields null when the resolved activity is not a MainActivity; then
                // nothing happens and Unit is still returned.
                val activity = findAppCompatActivity(context) as? MainActivity
                if (activity != null) {
                    activity.switchTab(2, false)
                    // The tab is switched first, then the continuation runs in the activity's
                    // lifecycleScope, so it is cancelled if that activity is destroyed before it
                    // finishes.
                    activity.lifecycleScope.launch { LiveAutoJoinContinuation(activity).invoke() }
                }
                Unit
            }
            4 -> {
                context.startActivity(Intent(context, NotificationHistoryActivity::class.java))
                Unit
            }
            5 -> {
                // Sharing needs an activity; when the context resolves to none, the action is
                // skipped without error.
                val activity = findAppCompatActivityOrNull(context)
                if (activity != null) {
                    activity.shareFromActivity(ShareTypeSyriTor)
                }
                Unit
            }
            6 -> {
                context.startActivity(Intent(context, GreenBackgroundAlleriaActivity::class.java))
                Unit
            }
            7 -> {
                // Opens the same NatalChartActivity as action 1 (Destination.NATAL_CHART), so both
                // codes lead to one screen.
                context.startActivity(Intent(context, NatalChartActivity::class.java))
                Unit
            }
            8 -> {
                val activity = findAppCompatActivityOrNull(context)
                if (activity != null) {
                    // ActivityLauncher.launch(activity, null): the screen it opens is declared nowhere, left out (can't compile; README)
                }
                Unit
            }
            9 -> {
                val activity = findAppCompatActivityOrNull(context)
                if (activity != null) {
                    // PageRouter.open(activity, 2): PageRouter and its page 2 are declared nowhere, left out (can't compile; README)
                }
                Unit
            }
            // Sixty percent of the screen height, truncated to Int: a height of 2000 gives 1200.
            10 -> (ScreenUtils.screenHeight(context) * 0.6).toInt()
            11 -> {
                Navigator.openUrl(context, "https://www.app.example/gift-card")
                Unit
            }
            12 -> {
                // Finishes whichever AppCompatActivity the context resolves to; actions 13 and 15
                // do exactly the same.
                findAppCompatActivity(context).finish()
                Unit
            }
            13 -> {
                findAppCompatActivity(context).finish()
                Unit
            }
            14 -> {
                // The source string is passed to AlleriaNavigation unchanged; keep it stable if
                // anything downstream matches on it.
                context.startActivity(AlleriaNavigation.createAlleriaIntent(context, startDestination = "alleria/startAdd"))
                Unit
            }
            15 -> {
                findAppCompatActivity(context).finish()
                Unit
            }
            16 -> {
                // ProfileService.openProfile(activity): declared nowhere, left out (can't compile; README)
                Unit
            }
            17 -> {
                context.startActivity(Intent(context, IssuesListActivity::class.java))
                Unit
            }
            // Returns the unscaled screen width, unlike action 10, which scales the height.
            18 -> ScreenUtils.screenWidth(context)
            19 -> {
                val message = context.getString(R.string.ai_ask_info_desc)
                // The dialog is built on the same context with the message text read from
                // resources at call time.
                ConfirmDialog(context, message).show()
                Unit
            }
            20 -> {
                context.startActivity(Intent(context, RankListActivity::class.java))
                Unit
            }
            21 -> {
                // checkNotNull throws IllegalStateException with the message "cacheDir == null" if
                // the platform returns no directory.
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                // mkdirs recreates the directory if it was removed; its boolean result is ignored,
                // so the returned File may not exist when creation fails.
                cacheDir.mkdirs()
                cacheDir
            }
            22 -> {
                // Same steps and result as action 21.
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            23 -> {
                val activity = findAppCompatActivityOrNull(context)
                if (activity != null) {
                    // Unlike action 11, the page is opened with the resolved activity rather than
                    // the raw context, and only when one exists.
                    Navigator.openUrl(activity, "https://www.app.example/Payment?type=default&exchange=1")
                }
                Unit
            }
            24 -> {
                context.startActivity(Intent(context, LuckyWheelActivity::class.java))
                Unit
            }
            25 -> {
                context.startActivity(Intent(context, CheckInAndTaskActivity::class.java))
                Unit
            }
            else -> ResourcesCompat.getFont(context, R.font.ysabeau_office)
        }
    }
}
