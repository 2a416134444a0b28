/*
 * Chooses what one pager page shows from the query at that page's index. All and Nearby both draw
 * HealerPageContent with that query and the session view model. Recommended draws ProductPicker
 * with the product view model and the dismiss callback.
 */
package app.booking

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.booking2.HealingViewModel
import app.booking2.HealerBookingViewModel
import app.ui.callbacks.ZeroArgLambda
import app.healer.HealerQuery

class PagerPageContent(
    private val products: Array<HealerQuery>,
    private val healerId:String,
    private val healerName:String,
    private val sessionViewModel: HealerBookingViewModel,
    private val sessionTag: String?,
    private val productViewModel: HealingViewModel,
    private val onDismissRequest: ZeroArgLambda
) {

    @Composable
    operator fun invoke(
        pagerScope:PagerScope,
        page:Int
    ){
        // page indexes products directly, so it must lie in 0 until products.size. HealerSheet
        // meets this by sizing the pager from the same array.
        val type = products[page]
        // Any query other than All or Recommended falls into the last branch and is shown as
        // Nearby.
        if (type == HealerQuery.All) {
            // All
            HealerPageContent(
                healerId,
                healerName,
                HealerQuery.All,
                sessionViewModel,
                sessionTag
            )
        } else if (type == HealerQuery.Recommended) {
            // Recommended
            ProductPicker(
                healerId,
                healerName,
                productViewModel,
                sessionTag,
                onDismissRequest
            )
        } else {
            // Nearby
            HealerPageContent(
                healerId, healerName,
                HealerQuery.Nearby,
                sessionViewModel,
                sessionTag
            )

        }
    }
}
