/*
 * Suspend action that commits a chosen cost price by writing it to both the shared int state and
 * the product item, then hides the bottom sheet and clears the delegate state.
 */
package app.valrozo

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class CostPriceUpdateAction(
    private val price: Int,
    private val item: ProductServiceItem,
    private val sheetState: SheetState,
    private val costPriceState: MutableIntState,
    private val delegate: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        costPriceState.intValue = price
        item.costPrice = price
        // hide() is a suspending call, so the delegate is cleared only once it returns.
        sheetState.hide()
        delegate.value = null
    }
}
