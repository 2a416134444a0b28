/*
 * Passes a history entry and its expanded and disabled flags straight to GiftCardHistoryItem,
 * adding nothing of its own.
 */
package app.giftcard.ui

import androidx.compose.runtime.Composable
import giftcard.ui.GiftCardHistoryItem
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory

@Composable
fun GiftCardHistoryItemContent(item: GiftCardHistory, isExpanded: Boolean, isDisabled: Boolean) {
    return GiftCardHistoryItem(item, isExpanded, isDisabled)
}
