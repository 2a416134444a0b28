package app.chart.ui

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.dormeren.app.ui.predictions.entity.HouseReport
import util.ScreenUtils
import widget.ItemSpacingDecoration

// Setup blocks of the natal chart lists (kind 0 and 1) and click handlers of their items (kind 2 and 3).
class NatalChartSetup(
    private val fragment: NatalChartFragment,
    private val kind: Int,
) : (Any, Any) -> Unit {
    /**
     * kind picks the role: 0 and 1 configure a list through BindingAdapter and RecyclerView, 2
     * and 3 handle item clicks through BindingViewHolder; the casts fail if the pair does not match.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> with(p1 as BindingAdapter) {
                (p2 as RecyclerView).addItemDecoration(ItemSpacingDecoration(bottom = ScreenUtils.dpToPx(12)))
                addType<HouseReport>(R.layout.item_keys_to_your_chart)
                // Items of this list open the dialog with mode 2, through the else branch.
                onClick(R.id.layout_item, block = NatalChartSetup(fragment, 3))
                onBind(NatalChartBinder(fragment, 1))
            }

            1 -> with(p1 as BindingAdapter) {
                (p2 as RecyclerView).addItemDecoration(ItemSpacingDecoration(bottom = ScreenUtils.dpToPx(12)))
                addType<HouseReport>(R.layout.item_cusps_hours)
                // Items of this list open the dialog with mode 1.
                onClick(R.id.layout_item, block = NatalChartSetup(fragment, 2))
            }

            2 -> {
                val report = (p1 as BindingViewHolder).getModel<HouseReport>()
                fragment.loadChartData(ShowDialogAction(fragment, report, 1))
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, so it must be called with an
                // BindingViewHolder.
                val report = (p1 as BindingViewHolder).getModel<HouseReport>()
                fragment.loadChartData(ShowDialogAction(fragment, report, 2))
            }
        }
    }
}
