/*
 * Click listener for the natal chart screen. Kind 0 opens the chart information dialog in the
 * fragment's child fragment manager unless one is already attached. Any other kind loads chart
 * data, passing a ClickHandler of variant 9 as the callback, and dispatches an analytics event.
 */
package app.chart.ui

import android.view.View
import app.analytics2.Analytics
import app.compose.ClickHandler
import com.dormeren.app.ui.predictions.chart.ChartInformationDialogFragment
import com.dormeren.app.ui.predictions.chart.NatalChartFragment

class ChartClickListener(
    private val fragment: NatalChartFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val manager = fragment.childFragmentManager
                // A destroyed manager cannot host a dialog, so the click is ignored.
                if (manager.isDestroyed) {
                    return
                }
                // This lookup uses the same tag that showNow registers, so repeated clicks do not
                // stack a second dialog.
                val existing = manager.findFragmentByTag("ChartInformationDialogFragment")
                if (existing != null) {
                    existing as? ChartInformationDialogFragment
                } else {
                    val newInstance = ChartInformationDialogFragment()
                    // showNow commits synchronously, so the next click already finds this dialog
                    // by its tag.
                    newInstance.showNow(manager, "ChartInformationDialogFragment")
                }
            }
            else -> {
                // Other kinds load the chart data with a callback, then send the analytics event
                // with logFirebase set to true.
                val clickCallback = ClickHandler(fragment, 9)
                fragment.loadChartData { clickCallback() }
                Analytics.dispatchEvent("keys_to_your_chart_click", logFirebase = true)
            }
        }
    }

}
