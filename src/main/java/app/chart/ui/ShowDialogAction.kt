/*
 * Opens one of two dialogs in the natal chart fragment's child fragment manager and passes the
 * house report under the "report" argument key. Kind 1 shows the cusps detail dialog, while kind 0
 * and every other kind show the add-partner dialog. Each branch skips showing when the manager is
 * destroyed or a fragment with the same tag is already attached.
 */
package app.chart.ui

import androidx.core.os.bundleOf
import com.dormeren.app.ui.predictions.chart.ChartAddPartnerDialogFragment
import com.dormeren.app.ui.predictions.chart.ChartCuspsDetailDialogFragment
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.dormeren.app.ui.predictions.entity.HouseReport

class ShowDialogAction(
    private val fragment: NatalChartFragment,
    private val report: HouseReport,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val manager = fragment.childFragmentManager
                // Returning here avoids starting a transaction on a manager that is already
                // destroyed.
                if (manager.isDestroyed) {
                    return
                }
                val existing = manager.findFragmentByTag("ChartAddPartnerDialogFragment")
                if (existing != null) {
                    existing as? ChartAddPartnerDialogFragment
                } else {
                    val newInstance = ChartAddPartnerDialogFragment()
                    // bundleOf stores the report under "report" and throws if HouseReport is not a
                    // type it accepts, such as Parcelable or Serializable.
                    val args = bundleOf(Pair("report", report))
                    newInstance.arguments = args
                    // showNow commits synchronously, so an invocation right after this one finds
                    // the dialog by its tag and does not open a second one.
                    newInstance.showNow(manager, "ChartAddPartnerDialogFragment")
                }
            }
            1 -> {
                val manager = fragment.childFragmentManager
                if (manager.isDestroyed) {
                    return
                }
                val existing = manager.findFragmentByTag("ChartCuspsDetailDialogFragment")
                if (existing != null) {
                    existing as? ChartCuspsDetailDialogFragment
                } else {
                    val newInstance = ChartCuspsDetailDialogFragment()
                    val args = bundleOf(Pair("report", report))
                    newInstance.arguments = args
                    newInstance.showNow(manager, "ChartCuspsDetailDialogFragment")
                }
            }
            else -> {
                // This branch repeats kind 0 exactly, so an unexpected kind also opens the
                // add-partner dialog.
                val manager = fragment.childFragmentManager
                if (manager.isDestroyed) {
                    return
                }
                val existing = manager.findFragmentByTag("ChartAddPartnerDialogFragment")
                if (existing != null) {
                    existing as? ChartAddPartnerDialogFragment
                } else {
                    val newInstance = ChartAddPartnerDialogFragment()
                    val args = bundleOf(Pair("report", report))
                    newInstance.arguments = args
                    newInstance.showNow(manager, "ChartAddPartnerDialogFragment")
                }
            }
        }
    }

}
