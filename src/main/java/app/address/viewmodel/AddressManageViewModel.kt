/*
 * Holds the address list shown on screen as Compose state and keeps it in step with the
 * repository. loadAddresses fetches on the IO dispatcher, shows any error message as a toast and
 * replaces the list contents. refresh wraps it with isLoading. deleteAddress and setDefaultAddress
 * set isFirstLoad to true around their request and back to false afterwards. The list is changed
 * in the caller's context after each withContext returns.
 */
package app.address.viewmodel

import address.data.AddressRepository
import address.data.deleteAddress
import address.data.fetchAddresses
import address.data.removeAddress
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.dispatch.showInfoToast
import app.base.BaseViewModel
import com.dormeren.app.feat.addressManager.entity.DeleteAddressRequest
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressManageViewModel(
    private val addressRepository: AddressRepository,
) : BaseViewModel() {
    /**
     * Snapshot list, so Compose readers recompose when it is cleared, filled or has an entry
     * removed.
     */
    val addressList = mutableStateListOf<EditAddressRequest>()

    // 使用 Compose 状态管理加载状态
    var isLoading by mutableStateOf(false)
    var isFirstLoad by mutableStateOf(true)

    /**
     * 加载地址列表
     */
    suspend fun loadAddresses() {
        val result = withContext(Dispatchers.IO) {
            addressRepository.withResultCatching { addressRepository.fetchAddresses() }
        }

        if (result.shouldToastError()) {
            result.message?.run {
                showInfoToast(this)
            }
        }

        // The list is cleared even when the fetch failed, so an error, a null data or a null list
        // all leave it empty.
        if (addressList.isNotEmpty()) {
            addressList.clear()
        }
        result.data?.run {
            this.list?.run {
                addressList.addAll(this)
            }
        }

        // 更新首次加载状态
        if (isFirstLoad) {
            // Runs whether or not the fetch succeeded, so isFirstLoad turns false after any
            // completed attempt.
            setFirstLoad(false)
        }
    }

    /**
     * 刷新地址列表
     */
    suspend fun refresh() {
        isLoading = true // 开始刷新
        loadAddresses()
        if (isLoading) {
            isLoading = false // 刷新完成
        }
    }


    /**
     * 删除地址
     * @param addressId 地址ID
     */
    suspend fun deleteAddress(addressId: String?) {
        addressId ?: return
        // isFirstLoad is raised while the request runs and lowered at the end, whatever the
        // outcome.
        setFirstLoad(true)
        val result = withContext(Dispatchers.IO) {
            addressRepository.withResultCatching { addressRepository.removeAddress(DeleteAddressRequest(id = addressId)) }
        }

        // On success the list is updated locally rather than refetched: deleting id "7" drops
        // every item whose id is "7".
        if (result.shouldToastError()) {
            result.message?.run {
                showInfoToast(this)
            }
        } else if (result.resultOk()) {
            // 删除成功，从列表中移除该地址
            addressList.removeIf { it.id == addressId }
        }

        setFirstLoad(false)
    }


    /**
     * 设置默认地址
     * @param addressId 地址ID
     */
    suspend fun setDefaultAddress(addressId: String?) {
        addressId ?: return
        setFirstLoad(true)
        val result = withContext(Dispatchers.IO) {
            addressRepository.withResultCatching { addressRepository.deleteAddress(DeleteAddressRequest(id = addressId)) }
        }

        // On success the whole list is reloaded, and loadAddresses clears isFirstLoad before the
        // final reset below.
        if (result.shouldToastError()) {
            result.message?.run {
                showInfoToast(this)
            }
        } else if (result.resultOk()) {
            // 设置默认成功,重新加载列表以更新默认状态
            loadAddresses()
        }

        setFirstLoad(false)
    }

    /**
     * Without this name the JVM signature would clash with the setter Kotlin generates for
     * isFirstLoad, which is also setFirstLoad(Boolean).
     */
    @JvmName("updateFirstLoad")
    fun setFirstLoad(state: Boolean) {
        isFirstLoad = state
    }
}
