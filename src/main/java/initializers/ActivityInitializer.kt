/*
 * A function object that, when invoked, resolves the BillingViewModel through Koin in the given
 * activity's own view model store. Repeated calls within that activity therefore get the instance
 * scoped to it.
 */
package initializers

import androidx.activity.ComponentActivity
import app.billing2.BillingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The initializer of an activity's lazy view model, resolved in the activity's own store; [kind]
 * picks which: 25 the wallet's (WalletActivity), the billing view model that holds the
 * WalletRepository and runs the Play Billing recharge.
 */
class ActivityInitializer(private val activity: ComponentActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = activity.getViewModel<BillingViewModel>()
}
