/*
 * Repository extension that suspends while fetching the address list from addressApi.
 */
package address.data

suspend fun AddressRepository.fetchAddresses() = addressApi.value.fetchAddressList()
