/*
 * Repository extension that saves an edited address through the API's saveAddress call.
 */
package address.data

import com.dormeren.app.feat.addressManager.entity.EditAddressRequest

suspend fun AddressRepository.editAddress(address: EditAddressRequest) = addressApi.value.saveAddress(address)
