/*
 * Configures BRV adapters for the two picker lists built from MenuItem models. Index 0 builds the
 * month-day list with item spacing, and any other index builds the weekly list without it.
 */
package availability

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.drake.brv.BindingAdapter
import app.di.LambdaDispatcher
import app.ui.dialog.MenuItem
import widget.ItemSpacingDecoration

class TimeSelectionSetup(
    private val index: Int,
    private val menus: ArrayList<MenuItem>,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (index) {
            0 -> {
                val adapter0 = first as BindingAdapter
                adapter0.run {
                    val rv = second as RecyclerView
                    rv.run {
                        val decoration = ItemSpacingDecoration(1)
                        // This decoration is added on each invocation, so the block should run
                        // only once per RecyclerView.
                        addItemDecoration(decoration)
                    }
                    addType<MenuItem>(R.layout.item_time_month_day)
                    onClick(R.id.item_time_month_day, block = LambdaDispatcher(9))
                    // AvailabilityClickHandler later reads these models back and keeps only the
                    // checked ones as the chosen values.
                    models = menus
                }
            }
            else -> {
                val adapter = first as BindingAdapter
                adapter.run {
                    addType<MenuItem>(R.layout.item_weekly)
                    onClick(R.id.item_weekly, block = LambdaDispatcher(8))
                    models = menus
                }
            }
        }
    }
}
