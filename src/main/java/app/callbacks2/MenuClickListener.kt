/*
 * Handles a tap on one menu entry, with actionId fixed at construction choosing the response. Ids
 * 0 to 15 each open one screen or web page, or log out, and any other id opens the feature unlock
 * dialog and logs the visit. All navigation starts from the menu activity.
 */
package app.callbacks2

import app.analytics2.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dormeren.app.feat.reportIssues.ReportIssuesActivity
import com.dormeren.app.feat.user.BlockedListActivity
import com.dormeren.app.settings.SettingsActivity
import com.dormeren.app.ui.earnings.EarningsActivity
import com.dormeren.app.ui.healer.BecomeHealerActivity
import com.dormeren.app.ui.healer.TypeAndPricingActivity
import com.dormeren.app.ui.healer.availability.AvailabilityActivity
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.order.OrdersActivity
import com.dormeren.app.ui.order.ServiceOrdersActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import com.dormeren.app.ui.profile.EditProfileActivity
import com.dormeren.app.ui.profile.FavoritesActivity
import com.dormeren.app.ui.reports.ReportsActivity
import app.media2.Navigator
import app.profile.ui.UserSession

/**
 * Click listener for the entries of [MenuActivity]; [actionId] selects which entry was tapped.
 */
class MenuClickListener(
    private val menuActivity: MenuActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = menuActivity
        // Each id maps to exactly one action, so renumbering an id changes what that entry does.
        when (actionId) {
            0 -> {
                activity.startActivity(Intent(activity, BlockedListActivity::class.java))
            }
            1 -> {
                activity.startActivity(Intent(activity, EarningsActivity::class.java))
            }
            2 -> {
                activity.startActivity(Intent(activity, WalletActivity::class.java))
            }
            3 -> {
                activity.startActivity(Intent(activity, FavoritesActivity::class.java))
            }
            4 -> {
                activity.startActivity(Intent(activity, AvailabilityActivity::class.java))
            }
            5 -> {
                activity.startActivity(Intent(activity, TypeAndPricingActivity::class.java))
            }
            6 -> {
                activity.startActivity(Intent(activity, ServiceOrdersActivity::class.java))
            }
            7 -> {
                activity.startActivity(Intent(activity, OrdersActivity::class.java))
            }
            8 -> {
                activity.startActivity(Intent(activity, ReportsActivity::class.java))
            }
            9 -> {
                activity.startActivity(Intent(activity, BecomeHealerActivity::class.java))
            }
            10 -> {
                // Entries 10 and 11 open fixed web pages through the shared web view helper rather
                // than an activity of their own.
                Navigator.openWebViewWithOptionalTitle(activity, "https://api.app.example/community-guidelines.html")
            }
            11 -> {
                Navigator.openWebViewWithOptionalTitle(activity, "https://www.app.example/FAQ")
            }
            12 -> {
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }
            13 -> {
                // Logout is handed entirely to UserSession, with the menu activity as the context.
                UserSession.logout(activity)
            }
            14 -> {
                activity.startActivity(Intent(activity, ReportIssuesActivity::class.java))
            }
            15 -> {
                activity.startActivity(Intent(activity, EditProfileActivity::class.java))
            }
            else -> {
                // Any id above 15 or below 0 reaches this branch.
                val fragmentManager = activity.supportFragmentManager
                // A destroyed manager cannot show fragments, so the dialog is skipped then.
                if (!fragmentManager.isDestroyed) {
                    // The tag lookup keeps repeated taps from stacking a second dialog.
                    val existing = fragmentManager.findFragmentByTag("UnlockFeatureDialog")
                    if (existing == null) {
                        val dialog = UnlockFeatureDialog()
                        val args = Bundle()
                        // Passes "Menu" as the kFromPage argument, the same source name given to
                        // analytics below.
                        args.putString("kFromPage", "Menu")
                        dialog.arguments = args
                        // showNow adds the fragment at once, so the tag lookup on the next tap
                        // already finds it.
                        dialog.showNow(fragmentManager, "UnlockFeatureDialog")
                    }
                }
                // Logged on every such tap, even when no dialog was shown.
                Analytics.logJoinedSubscribePage("Menu")
            }
        }
    }
}
