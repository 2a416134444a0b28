/*
 * Sets up and handles the gender list: kind 0 configures a BindingAdapter, and any other kind
 * handles a tap on a gender row. Setup maps the footer and gender model types to their item
 * layouts, adds one footer, and registers a new instance with kind 1 as the row click handler,
 * which stores the tapped model as the gender and hides the list.
 */
package app.alleria

import android.view.View
import app.gender.CheckableGender
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.drake.brv.BindingAdapter
import com.dormeren.app.ui.alleria.EditPartnerFragment
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class GenderPickerSetup(
    val fragment: EditPartnerFragment,
    val kind: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(receiver: Any, value: Any) {
        when (kind) {
            0 -> {
                val adapter = receiver as BindingAdapter
                // Interface types and class types are registered in separate layout pools
                val headerLayout = R.layout.item_gender_header
                // RecyclerViewFooter is shown with the gender header layout.
                if (Modifier.isInterface(RecyclerViewFooter::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<RecyclerViewFooter>()] = { headerLayout }
                } else {
                    adapter.typePool[typeOf<RecyclerViewFooter>()] = { headerLayout }
                }
                val genderLayout = R.layout.item_gender_vertical
                if (Modifier.isInterface(CheckableGender::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CheckableGender>()] = { genderLayout }
                } else {
                    adapter.typePool[typeOf<CheckableGender>()] = { genderLayout }
                }
                adapter.addFooter(RecyclerViewFooter())
                // Clicks are bound to the layout_gender view inside each gender item, not to the
                // footer.
                adapter.onClick(R.id.layout_gender, block = GenderPickerSetup(fragment,1))
            }

            else -> {
                val viewHolder = receiver as BindingAdapter.BindingViewHolder
                // Stores the tapped row's model as the chosen gender, then hides the list the same
                // way the toggle in EditPartnerClickListener does.
                fragment.partnerViewModel().genderField.value = viewHolder.getModel()
                fragment.binding!!.genderRecyclerView.visibility = View.GONE
            }
        }
    }
}
