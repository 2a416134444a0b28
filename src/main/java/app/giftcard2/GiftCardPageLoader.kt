/*
 * Fetches one page of gift card history through the repository and merges it into the view model's
 * state; a null or empty cursor means a first-page load that replaces the list, otherwise the page
 * is appended.
 */
package app.giftcard2

import app.dispatch.showInfoToast
import app.giftcard.SinceIdFetch

class GiftCardPageLoader(private val viewModel: GiftCardViewModel, private val sinceId: String?) {

    suspend fun load() {
        viewModel.giftCardRepository.execute { SinceIdFetch(viewModel.giftCardRepository, sinceId).execute() }.also { result ->
            if (result.shouldToastError()) {
                result.message?.let { showInfoToast(it) }
            }
            result.data?.let { pager ->
                // A missing cursor means this is the first page, so the list starts over
                if (sinceId == null || sinceId.length == 0) {
                    viewModel.giftCards.clear()
                }
                pager.list?.let { viewModel.giftCards.addAll(it) }
                viewModel.sinceId = pager.sinceId
                val newSinceId = pager.sinceId
                // An empty or null returned cursor sets hasMore to false; any other value sets it
                // true.
                viewModel.hasMore.value = !(newSinceId == null || newSinceId.length == 0)
            }
            if (viewModel.firstLoad.value) {
                if (sinceId == null || sinceId.length == 0) {
                    viewModel.firstLoad.value = false
                }
            }
            // Cleared after every load, even one that returned no data.
            if (viewModel.refreshing.value) {
                viewModel.refreshing.value = false
            }
        }
    }

}
