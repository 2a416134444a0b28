/*
 * Reads the view model's cursor before moving to the IO dispatcher, then loads the page that
 * follows it.
 */
package app.giftcard2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContinueGiftCardPagingLambda(private val viewModel: GiftCardViewModel) {

    suspend fun invoke() {
        val nextSinceId = viewModel.sinceId
        withContext(Dispatchers.IO) {
            GiftCardPageLoader(viewModel, nextSinceId).load()
        }
    }
}
