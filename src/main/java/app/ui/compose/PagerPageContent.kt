/*
 * Renders one pager page, choosing between two layouts by caseIndex and reading that page's data
 * by pageIndex. The pages and extra fields are untyped and are cast inside each branch, so the
 * caller must pair them with the matching caseIndex.
 */
package app.ui.compose

import app.compose.callback.UiActionLambda
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.g0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.healer.service.HealerViewModel
import healing.serviceHealing
import image.NetworkImage
import kotlinx.coroutines.CoroutineScope
import app.healer.report.HealingPriceViewModel
import pricepage.PricePage
import pricetype.PriceType

@OptIn(ExperimentalFoundationApi::class)
class PagerPageContent(private val pages: Any, private val pagerState: PagerState, private val extra: Any, private val caseIndex: Int) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(pager: PagerScope, pageIndex: Int, composer: Composer, value: Int) {
        when (caseIndex) {
            0 -> {
                val modifier = c_2.c(Modifier, 1.0f)
                // Case 0 needs a CoroutineScope in extra and a SnapshotStateList in pages. Any
                // other types throw ClassCastException, and a pageIndex past the list size throws.
                val scope = extra as CoroutineScope
                val items = pages as SnapshotStateList<Any>
                NetworkImage(g0_2.b(modifier, null, null, true, UiActionLambda(pagerState, items, scope), 24), items[pageIndex], 0L, null, null, null, null, null, null, null, composer, 0, 1020)
            }

            else -> {
                val vm = pages as HealingPriceViewModel
                // The other case needs a HealingPriceViewModel in pages. The PriceType at
                // pageIndex decides whether the service screen or a price page is drawn.
                val type = vm.priceTypes[pageIndex]
                if (type == PriceType.SERVICE) {
                    // Each branch sits in its own replaceable group with a distinct key, so
                    // Compose can swap one layout for the other when the type at this index
                    // changes.
                    composer.startReplaceableGroup(2027444939)
                    val active = pageIndex == pagerState.currentPage
                    serviceHealing(active, extra as HealerViewModel, composer, 64)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(2027658250)
                    val active = pageIndex == pagerState.currentPage
                    PricePage(active, vm, vm.priceTypes[pageIndex], composer, 64)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
