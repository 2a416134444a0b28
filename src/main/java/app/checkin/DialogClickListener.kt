/*
 * Handles a button in ExchangeCoinDialog: mode 0 opens a number picker of affordable amounts, and
 * any other mode starts exchangeCoinFlow with the host's selected value.
 */
package app.checkin

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.NumberPickerDialog
import app.profile.ui.UserSession
import kotlinx.coroutines.launch
import java.util.ArrayList

class DialogClickListener(
    private val host: ExchangeCoinDialog,
    private val activity: FragmentActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode) {
            0 -> {
                NumberPickerDialog(
                    activity,
                    ArrayList<Number>().apply {
                        // Tier 2 picks from coinMilestones and divides by retryCount; other tiers
                        // use dayCoinSteps and maxItems.
                        val filter = if (host.tier == 2) coinMilestones else dayCoinSteps
                        filter.forEach {
                            // Keeps a step only if it fits the coin balance (0 when unknown)
                            // divided by the divisor; 100 coins over 10 keeps steps up to 10.
                            if (it <= (UserSession.coinsLiveData.value ?: 0L) /
                                (if (host.tier == 2) UserSession.retryCount else UserSession.maxItems)
                            ) add(it)
                        }
                    },
                    host.refreshAction,
                ).show()
            }

            else -> {
                val amount = host.selectedValue.get()
                activity.lifecycleScope.launch {
                    exchangeCoinFlow(activity, host, amount)
                }
            }

        }
    }
}
