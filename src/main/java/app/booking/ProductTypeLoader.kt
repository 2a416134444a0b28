/*
 * Loads the healing products for productId through the view model. When that succeeds, it stores
 * the first enabled product in the given Compose state, which recomposes whatever reads it.
 */
package app.booking

import androidx.compose.runtime.MutableState
import app.booking2.HealingViewModel
import com.dormeren.app.ui.healer.productService.entity.ProductType

class ProductTypeLoader(
    private val productViewModel: HealingViewModel,
    private val productId: String,
    private val productTypeState: MutableState<ProductType?>
) {

    suspend fun load() {
        val result = productViewModel.loadHealingProducts(productId)
        if (result) {
            // A false result leaves the state unchanged. On success, enabledProducts must hold at
            // least one entry, because first() throws on an empty list.
            productTypeState.value = productViewModel.enabledProducts.first()
        }
    }
}
