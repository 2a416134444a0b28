/*
 * Sets up and handles taps on a list of report reasons. With kind 0 it configures a BindingAdapter
 * so String items use the reason row layout, and it registers a click on the row's item_layout
 * that is routed to a second handler with kind 1. That second handler, given the tapped view
 * holder, opens a ReportDescriptionFragment over the reason screen. It passes the tapped reason,
 * the object id and the report type from the host fragment. So the kind-0 setup must run before
 * any row can be tapped.
 */
package app.feed.kind

import android.os.Bundle
import com.dormeren.app.R
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.ui.report.ReportDescriptionFragment
import com.dormeren.app.ui.report.ReportReasonFragment
import com.helper.base.R as BaseR
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class ReportReasonHandler(
    val fragment     : ReportReasonFragment,
    val kind         : Int,
): Function2<Any?, Any?, Unit> {

    override fun invoke(item: Any?, view: Any?) {

        // Action Map:
        //   0 -> Setup Adapter
        //   1 -> open report description screen
        when(kind) {

            0 -> {

                val setup = item as BindingAdapter

                // Item Type: String
                val layoutId = R.layout.item_report_reason
                // String is a final class, not an interface, so this check is false and the row
                // layout is always registered in typePool.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    setup.interfacePool[typeOf<String>()] = { layoutId }
                } else {
                    setup.typePool[typeOf<String>()] = { layoutId }
                }

                // Action: Item Click
                setup.onClick(*intArrayOf(R.id.item_layout), block = ReportReasonHandler(fragment = fragment, kind = 1))
            }

            else -> {

                // Any kind other than 0 lands here, so the item is expected to be the tapped row's
                // view holder; its model is the reason text.
                val holder = item as BindingViewHolder

                // Confirm Activity Reference
                val parentActivity = fragment.activity

                // If the host activity is not a FragmentRootActivity, the tap does nothing,
                // because rootLayoutId is needed as the container.
                if (parentActivity is FragmentRootActivity) {

                    // Fragment Manager
                    val fragmentManager = parentActivity.supportFragmentManager

                    // Don't Show Any Fragment Twice
                    val tag                 = "ReportDescriptionFragment"
                    // The fixed tag lets a later tap find a description screen that is already in
                    // the manager and skip adding a second one.
                    val existingFragment    = fragmentManager.findFragmentByTag(tag)

                    // If Instance Already Exists
                    if(existingFragment != null) {

                        val instance = existingFragment as? ReportDescriptionFragment

                    } else {

                        // Fragment Args
                        val args = Bundle()
                        args.putString("k_report_obj_id", fragment.reportObjId)
                        // The reason is the String model bound to the tapped row, and the object
                        // id and type are copied from the reason fragment.
                        args.putString("k_report_reason", holder.getModel<String>())
                        args.putString("k_report_type", fragment.reportType)

                        // New Fragment
                        val fragmentToShow = ReportDescriptionFragment()
                        fragmentToShow.arguments = args

                        // Add To Back Stack
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            BaseR.anim.activity_default_open_enter, BaseR.anim.activity_default_open_exit,
                            BaseR.anim.activity_default_close_enter, BaseR.anim.activity_default_close_exit
                        )
                        // Hiding instead of replacing keeps the reason list and its state alive
                        // underneath the new screen.
                        transaction.hide(fragment)
                        transaction.add(parentActivity.rootLayoutId, fragmentToShow, tag)
                        // Because of the back stack entry, Back pops the description screen and
                        // shows the hidden reason list again.
                        transaction.addToBackStack(tag)
                        transaction.commit()
                    }
                }
            }
        }
    }
}
