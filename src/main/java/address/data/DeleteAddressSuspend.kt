package address.data

import com.dormeren.app.feat.addressManager.entity.DeleteAddressRequest

/**
 * Used by the set-default path: delegates to setDefaultAddress with the request unchanged.
 */
suspend fun AddressRepository.deleteAddress(address: DeleteAddressRequest) = addressApi.value.setDefaultAddress(address)
