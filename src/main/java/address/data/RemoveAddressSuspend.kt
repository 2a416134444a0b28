/*
 * Repository extension that removes an address through the API's deleteAddress call.
 */
package address.data

import com.dormeren.app.feat.addressManager.entity.DeleteAddressRequest

suspend fun AddressRepository.removeAddress(address: DeleteAddressRequest) = addressApi.value.deleteAddress(address)
