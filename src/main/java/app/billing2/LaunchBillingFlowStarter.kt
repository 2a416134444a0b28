/*
 * Starts the purchase flow for one product by handing viewModel.connectThen a
 * LaunchBillingFlowCoroutine bound to the activity and the product details.
 */
package app.billing2

import android.app.Activity
import com.android.billingclient.api.k_2

internal class LaunchBillingFlowStarter(
    private val activity: Activity,
    private val productDetails: k_2,
    private val viewModel: BillingViewModel
) {
    suspend operator fun invoke() {
        viewModel.connectThen(
            LaunchBillingFlowCoroutine(activity, productDetails, viewModel)
        )
    }
}
