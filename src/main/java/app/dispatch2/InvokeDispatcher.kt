package app.dispatch2

import android.view.View
import app.analytics2.Analytics
import app.databinding.RechargeStarPlanBinding
import app.dispatch1.LayoutDispatcher
import com.dormeren.app.R
import com.dormeren.app.feat.billing.entity.RechargePlan
import com.dormeren.app.ui.payment.TopUpStarsDialog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import qm.c_2
import qm.e_2

/**
 * Callback factory for the top-up dialog's plan list. caseId 0 sets up the adapter, 1 binds an
 * item, and any other value handles a recharge button tap.
 */
class InvokeDispatcher(val dialog: TopUpStarsDialog, val caseId: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {

            0 -> {
                val adapter = p1 as e_2
                val layout = R.layout.item_recharge_star_plan
                // Interface types are registered in a separate pool from concrete classes
                if (Modifier.isInterface(RechargePlan::class.java.modifiers)) {
                    adapter.k[typeOf<RechargePlan>()] = LayoutDispatcher(layout, 6)
                } else {
                    adapter.j[typeOf<RechargePlan>()] = LayoutDispatcher(layout, 7)
                }
                // Case 1 binds each item and case 2 handles the rechargeButton click, both sharing
                // the same dialog.
                adapter.d = InvokeDispatcher(dialog, 1)
                adapter.j(intArrayOf(R.id.rechargeButton), InvokeDispatcher(dialog, 2))
                return Unit
            }

            1 -> {
                val holder = p1 as c_2
                val cached = holder.d
                var binding: RechargeStarPlanBinding? = null
                // The binding is created once per holder and kept in holder.d, so later binds use
                // the cached one.
                if (cached == null) {
                    try {
                        // Creates the item binding through its static factory taking the item view
                        val result = RechargeStarPlanBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView)
                        val created = result as? RechargeStarPlanBinding
                        holder.d = created
                        binding = created
                    } catch (e: InvocationTargetException) {
                    }
                } else {
                    binding = cached as? RechargeStarPlanBinding
                }
                binding?.run {
                    // The item's selected state follows the dialog's loading flag.
                    setSelected(dialog.loading)
                }
                return Unit
            }

            else -> {
                val holder = p1 as c_2
                holder.c<RechargePlan>().also { model ->
                    Analytics.dispatchEvent(
                        eventName = "recharge_stars",
                        data = mapOf("value" to model.number),
                        intercom = true,
                    )

                    val viewModel = dialog.viewModel.value
                    viewModel.launchBillingFlow(dialog.requireActivity(), model.productDetails)
                }
                return Unit
            }

        }
    }
}
