/*
 * A LazyList content builder: on each call it reads the selected type and emits one keyed item per
 * enabled product, giving every row the same purchase handler and a select callback that writes
 * the shared selection state.
 */
package app.healer.handlers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.booking.ProductItem
import app.dispatch2.ProductPurchaseHandler
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType

/**
 * The booking sheet's product list (ProductPicker): one row per product of the selected type, keyed by its price
 * and product id, as the first commit's HealingScreenLambda kind 3 fills it. A tap selects the row; its Buy button
 * hands the product to [buyHandler]. Rows of a type whose order takes a typed text (txt_input 1) show no Buy: that
 * text row, with the Buy that reads it, stands nowhere.
 */
class ProductListContent(
    private val selectedType: MutableState<ProductType?>,
    private val buyHandler: ProductPurchaseHandler,
    private val selectedItem: MutableState<ProductServiceItem?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // inputContent 1 hides Buy on every row of the type; a null type counts as any other
        // value.
        val showTextInput = selectedType.value?.inputContent == 1
        // Each key gets an empty-string prefix so that + concatenates: price 30 and id 12 give
        // "3012" rather than 42. A null type or product list emits nothing.
        selectedType.value?.enabledProducts?.forEach { item ->
            scope.item(key = "" + item.costPrice + item.mealId) {
                ProductItem(buyHandler, { selectedItem.value = it }, item, selectedItem.value == item, !showTextInput)
            }
        }
    }
}
