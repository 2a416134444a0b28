/*
 * A ViewModel whose suspend calls go through serviceHolder.request or execute and show the
 * server's message when a result is not ok, while its fields hold what the screen observes. The
 * reading flow starts with verifyOrder, which replaces request and hands off to
 * alleriaResultCoroutine. selectCategory then only reads categoryContents, so it shows nothing for
 * a name not yet put there. Orders are paged, with alleriaPage as the cursor of the last accepted
 * page.
 */
package app.mirelia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.astrology.AlleriaServiceHolder
import app.astrology.CreatePartnerRequestJob
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.api.UserApiRepository
import app.network.toJsonRequestBody
import app.prediction.PartnerApi
import com.dormeren.app.ui.alleria.entity.AlleriaCategory
import com.dormeren.app.ui.alleria.entity.AlleriaConfig
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest
import com.dormeren.app.ui.alleria.entity.CreatePartnerResponse
import androidx.compose.runtime.mutableStateListOf
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetailRequest
import com.dormeren.app.ui.alleria.entity.AlleriaOrderShareLink
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent
import com.dormeren.app.ui.alleria.entity.AlleriaResult
import com.dormeren.app.ui.predictions.entity.Partner
import kotlinx.coroutines.launch
import state.ContentState

/**
 * An Alleria (compatibility) reading: the partners it can be made for ([partners]), the chosen one
 * ([selectedPartner], [selectedPartnerId]) and the reading got ([alleriaResult]), shown a category at a
 * time ([selectCategory]).
 */
class AlleriaViewModel(
    @JvmField val serviceHolder: AlleriaServiceHolder,
    @JvmField val userRepository: UserApiRepository,
) : BaseViewModel() {
    @JvmField
    val partners = MutableLiveData<List<Partner>>()
    @JvmField
    val selectedPartner = MutableLiveData<Partner?>()
    @JvmField
    val selectedPartnerId = MutableLiveData<String?>()
    @JvmField
    val alleriaResult = MutableLiveData<AlleriaResult?>()
    /** The reading asked for; its order id is the reading got. */
    @JvmField
    var request = AlleriaOrderDetailRequest(orderId = "")
    @JvmField
    val alleriaCategories = MutableLiveData<List<AlleriaCategory>>()
    /** Each category's report, by category name. */
    @JvmField
    val categoryContents = mutableMapOf<String, List<AlleriaReportContent>>()
    /** The chosen category's report, and the categories to choose from. */
    @JvmField
    val resultList = MutableLiveData<List<AlleriaReportContent>>()
    /**
     * This is the very same LiveData object as alleriaCategories, so a value set through either
     * one reaches observers of both.
     */
    @JvmField
    val secondList = alleriaCategories
    /**
     * Starts as CONTENT; selectCategory switches it to EMPTY when the chosen category has no
     * entries.
     */
    @JvmField
    val contentState = MutableLiveData(ContentState.CONTENT)
    /** The user's Alleria allowance as last fetched (AlleriaConfigUpdate sets it). */
    @JvmField
    val configLiveData = MutableLiveData<AlleriaConfig>()
    /**
     * Built on first use, which is in refresh.
     */
    private val partnerApi by lazy { ApiClient.createService(PartnerApi::class.java) }

    fun selectCategory(category: AlleriaCategory) {
        request.category = category.name
        // A name missing from categoryContents gives an empty list, never null.
        resultList.value = categoryContents[category.name].orEmpty()
        contentState.value = if (resultList.value.isNullOrEmpty()) ContentState.EMPTY else ContentState.CONTENT
    }

    fun hideLoading() = showLoading(false)

    fun dismissLoading() = showLoading(false)

    /** Reloads the partners, showing the loading state when [loading]; returns once they are in. */
    suspend fun refresh(loading: Boolean) {
        // Loading is shown only when asked for, but it is hidden below whatever the outcome, so a
        // failed reload never leaves the spinner up.
        if (loading) showLoading(true)
        val result = serviceHolder.execute { partnerApi.listPartners() }
        showLoading(false)
        // A failure keeps the partners already shown; a successful reply without data gives an
        // empty list.
        if (result.resultOk()) partners.value = result.data.orEmpty() else showError(result.message)
    }

    /**
     * The user's Alleria allowance and a reading's price (alleria/get-config); alleriaConfigCoroutine keeps the free
     * readings and credits in the session and ends the loading state when [closeDialog]. Null when refused.
     */
    suspend fun getAlleriaConfig(closeDialog: Boolean): AlleriaConfig? {
        val result = serviceHolder.request { serviceHolder.getApi().getAlleriaConfig() }
        // The result is passed on whether it succeeded or not, together with closeDialog and this
        // ViewModel.
        alleriaConfigCoroutine(result, closeDialog, this)
        return if (result.resultOk()) result.data else null
    }

    /** Fetches the allowance again into [configLiveData] (and the session). */
    suspend fun refreshStatus(closeDialog: Boolean) {
        // configLiveData keeps its last value when the fetch is refused.
        getAlleriaConfig(closeDialog)?.let { configLiveData.value = it }
    }

    /** Loads the reading of [orderId] (its first category) into [alleriaResult] through alleriaResultCoroutine. */
    fun verifyOrder(orderId: String) {
        // A fresh request replaces the old one, so a category chosen earlier is dropped.
        request = AlleriaOrderDetailRequest(orderId = orderId)
        showLoading(true)
        viewModelScope.launch {
            // The value submitAlleriaCoroutine returns is handed to alleriaResultCoroutine, and
            // loading ends only after both return.
            alleriaResultCoroutine(submitAlleriaCoroutine(this@AlleriaViewModel), this@AlleriaViewModel)
            hideLoading()
        }
    }

    /** Cancels an order (alleria/cancel-order); false, with the server's message shown, when refused. */
    suspend fun cancelOrder(orderId: String?): Boolean {
        // The body is a JSON object whose one field is order_id; deleteOrder and getShareLink
        // build their bodies the same way.
        val result = serviceHolder.request { serviceHolder.getApi().cancelOrder(mapOf("order_id" to orderId).toJsonRequestBody()) }
        if (!result.resultOk()) showError(result.message)
        return result.resultOk()
    }

    /** Deletes an order (alleria/delete-order), showing [text] when done; false, with the server's message, when refused. */
    suspend fun deleteOrder(orderId: String, text: String?): Boolean {
        val result = serviceHolder.request { serviceHolder.getApi().deleteOrder(mapOf("order_id" to orderId).toJsonRequestBody()) }
        if (!result.resultOk()) {
            showError(result.message)
            return false
        }
        // No toast is shown for a null or empty text, which is why checkOrder, passing null,
        // deletes without one.
        if (!text.isNullOrEmpty()) showToast(text)
        return true
    }

    /** The order list's delete dialog: deletes [orderId] and tells whether it went. */
    suspend fun checkOrder(orderId: String): Boolean = deleteOrder(orderId, null)

    /** The invite link of an order (alleria/share-link); null when refused. */
    suspend fun getShareLink(orderId: String): AlleriaOrderShareLink? {
        val result = serviceHolder.request { serviceHolder.getApi().getShareLink(mapOf("order_id" to orderId).toJsonRequestBody()) }
        if (!result.resultOk()) showError(result.message)
        return result.data
    }

    /**
     * Orders a reading with a partner (alleria/create-alleria): type 1 a partner the user keeps, type 2 one invited
     * by the answer's link. Null, with the server's message shown, when refused.
     */
    suspend fun createPartner(request: CreatePartnerRequest): CreatePartnerResponse? {
        // The parameter shadows the request field, and this call leaves the field untouched.
        // CreatePartnerRequestJob wraps the holder and the request into the call that execute
        // runs.
        val result = serviceHolder.execute(CreatePartnerRequestJob(serviceHolder, request))
        if (!result.resultOk()) showError(result.message)
        return if (result.resultOk()) result.data else null
    }

    /** An order's state and both partners (alleria/order-detail); null, with the server's message shown, when refused. */
    suspend fun getOrderDetails(request: AlleriaOrderDetailRequest): AlleriaOrderDetails? {
        // Only the order id is used here; the request's category is sent only by
        // fetchOrderDetails.
        val result = alleriaByIdCoroutine(this, request.orderId)
        if (!result.resultOk()) showError(result.message)
        return if (result.resultOk()) result.data else null
    }

    /** The reading of an unlocked order for the request's category (alleria/order-result); null when refused. */
    suspend fun fetchOrderDetails(request: AlleriaOrderDetailRequest): AlleriaOrderDetails? {
        val result = serviceHolder.request { serviceHolder.getApi().getCategoryDetails(request) }
        if (!result.resultOk()) showError(result.message)
        return if (result.resultOk()) result.data else null
    }

    /** The user's Alleria orders, as far as the pages loaded (loadAlleriaPage). */
    @JvmField
    val alleriaOrders = mutableStateListOf<AlleriaOrder>()
    /**
     * The number of the last page whose load was accepted; it stays 0 until the first load
     * succeeds.
     */
    private var alleriaPage = 0

    /** Loads the first page of the user's Alleria orders (alleria/order-list), or the following one when [nextPage]. */
    suspend fun loadAlleriaPage(nextPage: Boolean) {
        // After pages 1 and 2 are in, alleriaPage is 2 and a next-page call asks for page 3; a
        // refresh always asks for page 1.
        val page = if (nextPage) alleriaPage + 1 else 1
        val result = serviceHolder.request { serviceHolder.getApi().getOrderList(mapOf("page" to page).toJsonRequestBody()) }
        if (!result.resultOk()) return showError(result.message)
        val orders = result.data?.list.orEmpty()
        // The list is cleared only after a successful first page, so a failed refresh keeps the
        // old orders.
        if (page == 1) alleriaOrders.clear()
        // An empty later page does not advance the cursor. If page 3 comes back empty, alleriaPage
        // stays 2 and the next call asks for page 3 again.
        if (page == 1 || orders.isNotEmpty()) alleriaPage = page
        // Orders are appended as they arrive, with no check for ones already listed.
        alleriaOrders.addAll(orders)
    }
}
