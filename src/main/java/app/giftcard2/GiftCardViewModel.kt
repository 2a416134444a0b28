/*
 * Holds the gift card list, loading flags and page cursor that the page loader reads and writes;
 * the list and flags are Compose state, so the UI recomposes when they change.
 */
package app.giftcard2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.base.BaseViewModel
import app.giftcard.GiftCardModule
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory

class GiftCardViewModel(val giftCardRepository: GiftCardModule) : BaseViewModel() {

    val giftCards = SnapshotStateList<GiftCardHistory>()
    val firstLoad = mutableStateOf(true)
    val refreshing = mutableStateOf(false)
    val hasMore = mutableStateOf(false)
    // Cursor for the next page
    var sinceId: String? = null
}
