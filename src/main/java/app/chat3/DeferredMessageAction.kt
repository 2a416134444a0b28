/*
 * Renders one list item by index: 0 draws AvatarImage and 1 draws MessageBubble, each with a
 * ChatViewModel and a CollectiveMessage, and any other index draws ProductItem with a
 * ProductPurchaseHandler and a ProductServiceItem. The caller must pair each index with matching
 * objects, because a wrong type makes the cast throw.
 */
package app.chat3

import androidx.compose.runtime.Composable
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import app.dispatch2.ProductPurchaseHandler
import app.booking.ProductItem
import o10.AvatarImage
import app.chat.message.CollectiveMessage
import ui.ChatViewModel

@Composable
fun DeferredMessageAction(
    index: Int,
    target: Any,
    item: Any,
    condition: Boolean,
    showTimestamp: Boolean,
    onViewUser: (Any?) -> Unit
) {
    when (index) {
        0 -> {
            target as ChatViewModel
            AvatarImage(
                target,
                item as CollectiveMessage,
                condition,
                showTimestamp,
                onViewUser
            )
        }

        1 -> {
            target as ChatViewModel
            MessageBubble(
                target,
                item as CollectiveMessage,
                condition,
                showTimestamp,
                onViewUser
            )
        }

        else -> {
            target as ProductPurchaseHandler
            // ProductItem takes its arguments in a different order, with onViewUser second.
            ProductItem(
                target,
                onViewUser,
                item as ProductServiceItem,
                condition,
                showTimestamp
            )
        }
    }
}
