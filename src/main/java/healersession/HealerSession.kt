/*
 * A view model holding the state of a goods purchase. load fetches the goods details of a type,
 * keeps the single returned goods as the list's only entry, and fills in the default address
 * unless one was already chosen. isReady then reports whether both parts are present.
 */
package healersession

import address.data.AddressRepository
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.goods.GoodsInfoJob
import app.goods.GoodsServiceHolder
import com.dormeren.app.feat.goods.entity.Goods
import com.dormeren.app.feat.goods.entity.GoodsDetails
import com.dormeren.app.feat.goods.entity.GoodsInfoRequest
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.helper.base.network.HttpResult

/**
 * Buying a healer's goods: the goods loaded by type ([entries]), how many to buy ([buyCount]) and
 * the delivery address ([selectedAddress], the default one at first).
 */
class HealerSession(
    @JvmField val goodsServiceHolder: GoodsServiceHolder,
    @JvmField val addressRepository: AddressRepository,
) : BaseViewModel() {
    /** Where the purchase was started from, and the healer who sells. */
    var eventFrom = ""
    var healerId = ""

    val entries = mutableStateListOf<Goods>()
    val buyCount = mutableIntStateOf(1)
    /**
     * Another name for buyCount: the same state object, not a copy.
     */
    val modeState get() = buyCount
    @JvmField
    val selectedAddress = MutableLiveData<EditAddressRequest?>()
    /**
     * address and editRequest both return the very LiveData in selectedAddress, so writes through
     * any of the three names are seen by all.
     */
    val address get() = selectedAddress
    val editRequest get() = selectedAddress

    /** Loads the goods of [type] and the default address; false when the server refused. */
    suspend fun load(type: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val result = goodsServiceHolder.execute { GoodsInfoJob(goodsServiceHolder, GoodsInfoRequest(type)).invoke() as HttpResult<GoodsDetails> }
        val details = result.data
        if (!result.resultOk() || details == null) {
            showError(result.message)
            return false
        }
        // Cleared first, so a reload always leaves exactly one entry.
        entries.clear()
        entries.add(details.goods)
        // An address already chosen is kept; the default only fills an empty one. postValue
        // applies later on the main thread, so isReady can still see null right after load returns
        // true.
        if (selectedAddress.value == null) selectedAddress.postValue(details.defaultAddress)
        return true
    }

    /** True once goods are loaded and an address is chosen. */
    fun isReady(): Boolean = entries.isNotEmpty() && selectedAddress.value != null
}
