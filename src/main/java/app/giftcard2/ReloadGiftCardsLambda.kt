/*
 * Loads the first page on the IO dispatcher; the null cursor makes the loader replace the list.
 */
package app.giftcard2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadGiftCardsLambda(private val viewModel: GiftCardViewModel) {

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            GiftCardPageLoader(viewModel, null).load()
        }
    }
}
