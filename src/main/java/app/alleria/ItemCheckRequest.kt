/*
 * Adapts the purchase dialog's PurchaseRequest callback to itemCheckCoroutine, fixing its view
 * model and result callback at construction.
 */
package app.alleria

import app.mirelia.AlleriaViewModel
import payment.PurchaseRequest

/**
 * The purchase dialog's follow-up: runs [itemCheckCoroutine] with the purchased value on the
 * captured view model, reporting to [onResult].
 */
class ItemCheckCoroutine(
    private val viewModel: AlleriaViewModel,
    private val onResult: (Boolean) -> Unit,
) : PurchaseRequest {
    override suspend fun invoke(value: Int) = itemCheckCoroutine(value, viewModel, onResult)
}
