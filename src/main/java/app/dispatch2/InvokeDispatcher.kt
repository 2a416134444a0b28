/*
 * Provides the callbacks for the star recharge list in TopUpStarsDialog through one Function2
 * class, with caseId choosing the behavior. Case 0 is the setup call: it registers the
 * RechargePlan item layout on a BindingAdapter, then attaches two more instances of this class.
 * Those are caseId 1 as the view-holder creation hook and caseId 2, handled by the else branch, as
 * the recharge button click handler. All instances hold the same dialog and read its loading flag
 * and view model at the moment they run.
 */
package app.dispatch2

import android.view.View
import app.analytics2.Analytics
import app.databinding.RechargeStarPlanBinding
import app.compose.callback.ConstantIntLambda
import com.dormeren.app.R
import com.dormeren.app.feat.billing.entity.RechargePlan
import com.dormeren.app.ui.payment.TopUpStarsDialog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter

/**
 * p2 is never read; p1, cast per case, carries either the adapter or the view holder.
 */
class InvokeDispatcher(val dialog: TopUpStarsDialog, val caseId: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {

            0 -> {
                val adapter = p1 as BindingAdapter
                val layout = R.layout.item_recharge_star_plan
                // Interface types are registered in a separate pool from concrete classes
                if (Modifier.isInterface(RechargePlan::class.java.modifiers)) {
                    // Either pool maps the RechargePlan type to a ConstantIntLambda built on the
                    // recharge item layout.
                    adapter.interfacePool[typeOf<RechargePlan>()] = ConstantIntLambda(layout, 6)
                } else {
                    adapter.typePool[typeOf<RechargePlan>()] = ConstantIntLambda(layout, 7)
                }
                // The new instances share this dialog, so later callbacks see its state when they
                // fire, not as it was at registration.
                adapter.onCreate(InvokeDispatcher(dialog, 1))
                adapter.onClick(R.id.rechargeButton, block = InvokeDispatcher(dialog, 2))
                return Unit
            }

            1 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // The binding is created once per holder and cached on viewBinding, so later calls
                // reuse it instead of calling bind again.
                val cached = holder.viewBinding
                var binding: RechargeStarPlanBinding? = null
                if (cached == null) {
                    try {
                        // Creates the item binding through its static factory taking the item view
                        val result = RechargeStarPlanBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView)
                        // A result of another type leaves both the cache and the local binding
                        // null, and the selection step below is then skipped.
                        val created = result as? RechargeStarPlanBinding
                        holder.viewBinding = created
                        binding = created
                    } catch (e: InvocationTargetException) {
                    }
                } else {
                    binding = cached as? RechargeStarPlanBinding
                }
                binding?.run {
                    // When the holder is created, the item's selected state is set from the
                    // dialog's loading flag.
                    setSelected(dialog.loading)
                }
                return Unit
            }

            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Reads the RechargePlan bound to the clicked holder and logs its number as the
                // recharge_stars value. It then starts a purchase for the plan's product details
                // from the dialog's activity.
                holder.getModel<RechargePlan>().also { model ->
                    Analytics.dispatchEvent(
                        eventName = "recharge_stars",
                        params = mapOf("value" to model.number),
                        logFirebase = true,
                    )

                    val viewModel = dialog.viewModel
                    viewModel.launchPurchase(dialog.requireActivity(), model.productDetails)
                }
                return Unit
            }

        }
    }
}
