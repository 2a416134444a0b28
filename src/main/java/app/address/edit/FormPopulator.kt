/*
 * Copies an EditAddressRequest into the view model's form state and does nothing when the request
 * is null.
 */
package app.address.edit

import app.address.viewmodel.EditAddressViewModel
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest

class FormPopulator(
    private val viewModel: EditAddressViewModel,
    private val request: EditAddressRequest?,
) {
    fun populate() {
        if (request == null) {
            return
        }

        // editRequest keeps the whole request, and the fields take crossed names, e.g. province
        // takes street and district takes city; a null cpf becomes an empty string.
        viewModel.editRequest = request
        viewModel.username.value = request.name
        viewModel.cellphoneNumber.value = request.telephone
        viewModel.province.value = request.street
        viewModel.city.value = request.streetNot
        viewModel.district.value = request.city
        viewModel.street.value = request.state
        viewModel.postalCode.value = request.cep
        viewModel.detailAddress.value = request.cpf ?: ""
    }
}
