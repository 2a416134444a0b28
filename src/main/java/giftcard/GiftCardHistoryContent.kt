/*
 * Shows the redeemed gift cards as a list paged by a cursor kept in the view model. The screen
 * loads the first page once when it is shown. When the last row is composed while the server still
 * reports more, it loads the next page. loadGiftCardHistory replaces or appends the rows, then
 * stores the new cursor and the more flag.
 */
package giftcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.giftcard.SinceIdFetch
import app.giftcard2.GiftCardViewModel
import com.dormeren.app.R
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import giftcard.ui.GiftCardHistoryItem
import topbar.TopBar

/** The gift card history screen, as GiftCardHistoryActivity sets it. */
object GiftCardHistoryContent {
    @JvmField
    val CONTENT: @Composable () -> Unit = { KoinAndroidContext { GiftCardHistoryScreen() } }
}

/** The gift cards redeemed, newest first as served, a page at a time (gift/redeem-gift-card-log). */
@Composable
fun GiftCardHistoryScreen(viewModel: GiftCardViewModel = koinViewModel()) {
    LaunchedEffect(Unit) { loadGiftCardHistory(viewModel, true) }
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar({ Text(text = stringResource(R.string.gift_card_history)) })
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            itemsIndexed(viewModel.giftCards) { index, history ->
                GiftCardHistoryItem(history, index == 0, index == viewModel.giftCards.lastIndex)
                // The last row shown asks for the next page while the server has more.
                if (index == viewModel.giftCards.lastIndex && viewModel.hasMore.value) {
                    // Keyed on the last row's id, so each new last row starts exactly one load,
                    // and recomposing the same row doesn't repeat it.
                    LaunchedEffect(history.id) { loadGiftCardHistory(viewModel, false) }
                }
            }
        }
    }
}

/**
 * Loads the first page ([firstPage]) or the one after [GiftCardViewModel.sinceId]: a first page
 * replaces the list, later ones are appended; more pages follow while the page carries a cursor.
 */
suspend fun loadGiftCardHistory(viewModel: GiftCardViewModel, firstPage: Boolean) {
    // Only the first page shows the refresh indicator; later pages load without it.
    if (firstPage) viewModel.refreshing.value = true
    val result = viewModel.giftCardRepository.execute { SinceIdFetch(viewModel.giftCardRepository, if (firstPage) null else viewModel.sinceId).execute() }
    // Both flags are cleared before the result is checked, so a failed load still ends the spinner
    // and the first-load state.
    viewModel.refreshing.value = false
    viewModel.firstLoad.value = false
    val page = result.data
    // On failure the rows, the cursor and hasMore keep their previous values; only an error may be
    // shown.
    if (!result.resultOk() || page == null) {
        if (result.shouldToastError()) viewModel.showError(result.message)
        return
    }
    // Clearing happens only after a successful first page, so a failed refresh keeps the old rows
    // on screen.
    if (firstPage) viewModel.giftCards.clear()
    page.list?.let { viewModel.giftCards.addAll(it) }
    viewModel.sinceId = page.sinceId
    // A missing or empty cursor ends paging: hasMore turns false and the last row no longer
    // launches a load.
    viewModel.hasMore.value = !page.sinceId.isNullOrEmpty()
}
