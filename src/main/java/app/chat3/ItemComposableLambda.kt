/*
 * Three composable holders each capture a chat message or product item with its settings and
 * render it as a b_2 receiver extension. Two of them draw a message with flags derived from that
 * message, and one draws a product choice.
 */
package app.chat3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.booking.ProductSelectorUi
import app.chat.message.CollectiveMessage
import app.message.MessageFlags
import app.product.ProductSelectorHost
import app.state.StateCallback
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import androidx.compose.runtime.MutableState
import app.screen.b_2
import ui.ChatViewModel

class ItemComposableLambda(
    private val viewModel: ChatViewModel,
    private val message: CollectiveMessage,
    private val isMine: Boolean,
    private val onClick: (item: CollectiveMessage) -> Unit
) {
    @Composable
    operator fun b_2.invoke() {
        // Flags come from MessageFlags.of on every composition of this item.
        MessageBubble(viewModel, message, MessageFlags.of(message), isMine, onClick)
    }
}

class SecondaryItemComposableLambda(
    private val viewModel: ChatViewModel,
    private val message: CollectiveMessage,
    private val isMine: Boolean,
    private val onClick: (item: CollectiveMessage) -> Unit
) {
    @Composable
    operator fun b_2.invoke() {
        o10.b_2.f(viewModel, message, MessageFlags.of(message), isMine, onClick)
    }
}

class ProductItemComposableLambda(
    private val host: ProductSelectorHost,
    private val selectedState: MutableState<ProductServiceItem?>,
    private val item: ProductServiceItem,
    private val selectionLocked: Boolean
) {
    @Composable
    operator fun b_2.invoke() {
        // Keyed on selectedState, so the callback is rebuilt only when a different state object is
        // passed in.
        val onSelect = remember(selectedState) { StateCallback(selectedState, 14) }
        // When locked, only the currently selected item stays enabled
        val enabled = !selectionLocked || selectedState.value == item
        // The last argument is true only while selection is unlocked.
        ProductSelectorUi(host, onSelect, item, enabled, !selectionLocked)
    }
}
