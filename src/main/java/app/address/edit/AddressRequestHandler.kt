/*
 * Runs each address card action as a coroutine in scope, so the tap returns at once; cancelling
 * the scope cancels a request in flight.
 */
package app.address.edit

import app.address.viewmodel.AddressManageViewModel
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An address card's request on the address list's [viewModel] (the two handlers the list item takes,
 * ActionDispatcher 16 and 17): kind 0 makes the address the default (user/default-address), kind 1 deletes it
 * (user/del-address).
 */
class AddressRequestHandler(
    private val scope: CoroutineScope,
    private val viewModel: AddressManageViewModel,
    private val kind: Int,
) : (EditAddressRequest) -> Unit {
    override fun invoke(address: EditAddressRequest) {
        scope.launch {
            when (kind) {
                // Any kind other than 0 deletes; only the address id is sent.
                0 -> viewModel.setDefaultAddress(address.id)
                else -> viewModel.deleteAddress(address.id)
            }
        }
    }
}
