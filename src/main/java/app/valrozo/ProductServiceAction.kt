/*
 * Click callback that stores the product item in the shared state for kinds 0 and 1. For any other
 * kind it clears the item's ebook file and resets the state to null.
 */
package app.valrozo

import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import androidx.compose.runtime.MutableState

class ProductServiceAction(
    private val item: ProductServiceItem,
    private val delegate: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                delegate.value = item
            }
            1 -> {
                delegate.value = item
            }
            else -> {
                item.ebookFile = null
                delegate.value = null
            }
        }
    }
}
