package address.data

import com.dormeren.app.feat.addressManager.entity.DeleteAddressRequest

/**
 * Delegates to service.value.delete with the request unchanged.
 */
suspend fun AddressRepository.deleteAddress(address: DeleteAddressRequest) = service.value.delete(address)
