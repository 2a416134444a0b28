/*
 * Suspend action that passes the product item to the view model's updateProduct; the coroutine
 * scope argument is not used.
 */
package app.valrozo

import app.healer.service.HealerViewModel
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import kotlinx.coroutines.CoroutineScope

class ProductSaveAction(
    private val viewModel: HealerViewModel,
    private val productItem: ProductServiceItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateProduct(productItem)
    }
}
