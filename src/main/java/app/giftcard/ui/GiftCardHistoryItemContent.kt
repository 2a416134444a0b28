package app.giftcard.ui

import androidx.compose.runtime.Composable
import app.ui.util.UiHelpers
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory

@Composable
fun GiftCardHistoryItemContent(item: GiftCardHistory, isExpanded: Boolean, isDisabled: Boolean) {
    // Passes every flag through unchanged; all rendering happens in the helper.
    return UiHelpers.giftCardHistoryItem(item, isExpanded, isDisabled)
}
