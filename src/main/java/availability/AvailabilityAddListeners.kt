/*
 * Serves as both the BRV adapter setup block and its click handlers for the availability list,
 * picking the role from index. Index 0 configures the list with a rounded green group decoration,
 * one row layout per model type, and the add footer. Its click wiring creates new instances of
 * this class with indexes 1 and 2. Index 1 makes the tapped AvailableTime the edit target, and any
 * other index clears it. Both click paths then open AvailabilityTimeAddDialogFragment.
 */
package availability

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.healer.availability.AvailabilityAddFragment
import com.dormeren.app.ui.healer.availability.AvailabilityTimeAddDialogFragment
import com.dormeren.app.ui.healer.availability.entity.AvailableTime
import com.drake.brv.BindingAdapter
import util.ScreenUtils
import widget.RoundedGroupDecoration

class AvailabilityAddListeners(
    private val fragment: AvailabilityAddFragment,
    private val index: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * first is the lambda receiver and second its argument: for setup these are the adapter and
     * its RecyclerView, for clicks the view holder and the clicked view id, which goes unused.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (index) {
            0 -> {
                val adapter = first as BindingAdapter
                adapter.run {
                    val rv = second as RecyclerView
                    rv.run {
                        // 18 dp is converted to pixels so the corner radius looks the same across
                        // screen densities.
                        val radius = ScreenUtils.dpToPx(18f).toFloat()
                        val decoration = RoundedGroupDecoration(
                            fragment.resources.getColor(R.color.c_green_3),
                            radius,
                        )
                        // Each run of this block adds another decoration, so it must run only once
                        // per RecyclerView.
                        addItemDecoration(decoration)
                    }
                    addType<AvailableTime>(R.layout.item_availability_time)
                    addType<RecyclerViewFooter>(R.layout.item_add_healer_availability_time)
                    onClick(R.id.item_available_time, block = AvailabilityAddListeners(fragment, 1))
                    onClick(R.id.item_add_healer_availability_time, block = AvailabilityAddListeners(fragment, 2))
                    // The add row is a footer: the time list the binding sets replaces the models.
                    addFooter(RecyclerViewFooter())
                }
            }
            1 -> {
                val availableTime = first as BindingAdapter.BindingViewHolder
                availableTime.run {
                    val time = getModel<AvailableTime>()
                    // The tapped row's model becomes the edit target before any dialog is shown.
                    fragment.viewModel().startEditingTime(time)
                    fragment.childFragmentManager.run {
                        // Showing a dialog on a destroyed FragmentManager throws
                        // IllegalStateException, so taps that arrive after the fragment is torn
                        // down do nothing.
                        if (!isDestroyed) {
                            // Show the dialog only when none is attached under this tag
                            val existing = findFragmentByTag("AvailabilityTimeAddDialogFragment")
                            if (existing != null) {
                                existing as? AvailabilityTimeAddDialogFragment
                            } else {
                                // showNow commits synchronously, so a quick second tap already
                                // finds the dialog by its tag and does not open a duplicate.
                                AvailabilityTimeAddDialogFragment()
                                    .showNow(this, "AvailabilityTimeAddDialogFragment")
                            }
                        }
                    }
                }
            }
            else -> {
                val addItem = first as BindingAdapter.BindingViewHolder
                addItem.run {
                    // Passing null clears any previous edit target before the dialog opens, unlike
                    // index 1, which passes the tapped model.
                    fragment.viewModel().startEditingTime(null)
                    fragment.childFragmentManager.run {
                        if (!isDestroyed) {
                            val existing = findFragmentByTag("AvailabilityTimeAddDialogFragment")
                            if (existing != null) {
                                existing as? AvailabilityTimeAddDialogFragment
                            } else {
                                AvailabilityTimeAddDialogFragment()
                                    .showNow(this, "AvailabilityTimeAddDialogFragment")
                            }
                        }
                    }
                }
            }
        }
    }
}
