/*
 * Acts as the availability list's setup and item handlers, and the kind chosen at construction
 * decides which role an instance plays. Kind 0 configures the adapter and RecyclerView and
 * registers new instances of this class with kinds 1 to 3 as its handlers. Those instances share
 * one fragment and so one view model. Kind 1 links each created item binding to the view model.
 * Kind 2 opens a delete menu for the tapped item. The remaining kind applies the item to the view
 * model and opens the add page.
 */
package availability

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.MenuItem
import invite.InviteClickListener
import com.dormeren.app.R
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.ui.healer.availability.AvailabilityAddFragment
import com.dormeren.app.ui.healer.availability.AvailabilityFragment
import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet
import app.databinding.ItemDayAvailableTimeBinding
import util.ScreenUtils
import widget.ItemSpacingDecoration
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.helper.base.R as BaseR

class AvailabilityListActions(
    val fragment: AvailabilityFragment,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * For kind 0 the arguments are the adapter and the RecyclerView. For the other kinds the first
     * argument is a view holder and the second is not read.
     */
    override fun invoke(adapterSetup: Any?, recyclerView: Any?) {
        when (kind) {
            0 -> {
                val adapterSetup = adapterSetup as BindingAdapter
                recyclerView as RecyclerView

                // 16 dp is converted to pixels for this screen and used as the top spacing of each
                // item.
                val space = ScreenUtils.dpToPx(16)
                recyclerView.addItemDecoration(ItemSpacingDecoration(top = space))

                // Registers the item layout for AvailableTimeSet models
                val layout = R.layout.item_day_available_time
                // Interface types are registered in interfacePool and all other types in typePool,
                // based on the class modifiers of AvailableTimeSet.
                if (Modifier.isInterface(AvailableTimeSet::class.java.modifiers)) {
                    // The lambda ignores its argument, so every AvailableTimeSet item uses this
                    // one layout.
                    adapterSetup.interfacePool[typeOf<AvailableTimeSet>()] = { _ -> layout }
                } else {
                    adapterSetup.typePool[typeOf<AvailableTimeSet>()] = { _ -> layout }
                }
                adapterSetup.onCreate(AvailabilityListActions(fragment, 1))
                adapterSetup.onClick(*intArrayOf(R.id.delete),
                    block = AvailabilityListActions(fragment, 2))
                adapterSetup.onClick(*intArrayOf(R.id.edit),
                    block = AvailabilityListActions(fragment, 3))
            }

            1 -> {
                val holder = adapterSetup as BindingViewHolder
                var binding: ItemDayAvailableTimeBinding?
                if (holder.viewBinding == null) {
                    binding = try {
                        // The binding is created through its static factory, looked up by name
                        (ItemDayAvailableTimeBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as? ItemDayAvailableTimeBinding)
                            .also {
                                holder.viewBinding = it
                            }
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    // A cached binding of another type becomes null through the safe cast.
                    binding = holder.viewBinding as? ItemDayAvailableTimeBinding
                }

                binding?.viewModel = fragment.viewModel
            }

            2 -> {
                val holder = adapterSetup as BindingViewHolder

                // The model is cast to AvailableTimeSet, the only type registered in kind 0.
                val item = holder.getModel() as AvailableTimeSet
                val finalHost= fragment.requireContext()
                // A frequencyType of 0 gives a single Delete entry and the single-item
                // confirmation. Any other value gives separate entries for deleting once or
                // deleting future times, plus the repeat confirmation. Both first entries take
                // R.string.delete_once_time as their first argument.
                BottomMenuDialog(finalHost ,
                    if (item.frequencyType == 0)
                        listOf(
                            MenuItem(
                                R.string.delete_once_time,
                                finalHost.getString(R.string.delete),
                                R.color.c_red_dark
                            )
                        )
                    else listOf(
                        MenuItem(
                            R.string.delete_once_time,
                            finalHost.getString(R.string.delete_once_time),
                            R.color.c_red_dark
                        ),
                        MenuItem(
                            R.string.delete_future_time,
                            finalHost.getString(R.string.delete_future_time),
                            R.color.c_red_dark
                        )
                    ),
                    finalHost.getString(
                        if (item.frequencyType == 0) R.string.confirm_delete_availability
                        else R.string.confirm_delete_repeat_availability
                    ),
                    InviteClickListener(AvailabilityDataObserver(fragment, 0), item, 19)
                ).show()
            }

            else -> {
                val holder = adapterSetup as BindingViewHolder

                val viewModel = fragment.viewModel
                val item = holder.getModel() as AvailableTimeSet
                // The tapped item is applied before navigating, so the add page opens with it. The
                // calendar add button applies null instead.
                viewModel.applyTimeSet(item)
                // The item stays applied even if the activity is not a FragmentRootActivity and
                // navigation stops here.
                val finalHost =  fragment.requireActivity() as? FragmentRootActivity ?: return

                val finalFM = finalHost.getSupportFragmentManager()
                val finalDlgFragTag = "AvailabilityAddFragment"
                // The add page is only opened when no fragment with this tag exists yet
                if (finalFM.findFragmentByTag(finalDlgFragTag) == null) {
                    val dlgFrag = AvailabilityAddFragment()

                    finalFM.beginTransaction().apply {
                        setCustomAnimations(
                            BaseR.anim.activity_default_open_enter,
                            BaseR.anim.activity_default_open_exit,
                            BaseR.anim.activity_default_close_enter,
                            BaseR.anim.activity_default_close_exit
                        )
                        // Hiding keeps this fragment alive, and popping the back stack entry
                        // removes the add page and shows it again.
                        hide(fragment)
                        add(finalHost.rootLayoutId, dlgFrag, finalDlgFragTag)
                            .addToBackStack(finalDlgFragTag)
                        commit()
                    }
                }
            }
        }
    }
}
