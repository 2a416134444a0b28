/*
 * Loads recharge plans and VIP subscriptions from the wallet server, looks up their Google Play
 * product details, and launches Play purchases for a chosen product. Server items are matched to
 * Play details by productId in queryProductByIds, then cached and published through LiveData. Once
 * a cache is non-empty, the query methods return it without calling the server again. Every Play
 * call needs a connected billingClient, so work runs inside connectAndRun. Purchase results come
 * back through the client's listener rather than from launchPurchase.
 */
package app.billing2

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.dormeren.app.App
import com.dormeren.app.feat.billing.entity.BillingProduct
import com.dormeren.app.feat.billing.entity.RechargePlan
import com.dormeren.app.feat.billing.entity.VipProduct
import com.helper.base.network.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.network.EmptyState
import app.profile.ui.UserSession
import app.common.CallbackAdapter
import wallet.WalletRepository

/**
 * Google Play Billing: loads recharge plans and VIP subscriptions from the server,
 * attaches their Play product details and launches purchases.
 */
class BillingViewModel(val walletRepository: WalletRepository) : BaseViewModel() {
    /**
     * Overwritten by checkVipProducts and refreshVipProduct, which use "notDefine" when the caller
     * passes null.
     */
    var source: String = "Recheck"
    /**
     * Cache read by queryRechargePlans; it holds only plans that have Play details.
     */
    val rechargePlans = MutableLiveData<List<RechargePlan>>()
    /**
     * Cache read by queryVipProducts; it holds every VIP product, including those without Play
     * details.
     */
    val vipProducts = MutableLiveData<List<VipProduct>>()
    val purchaseStatus = MutableLiveData<Any?>()
    val purchaseEvent = MutableLiveData<Any?>()
    val vipProductState = MutableLiveData<DataState<*>>(EmptyState)
    val rechargeState = MutableLiveData<DataState<*>>(EmptyState)
    /** The VIP plans the subscription sheet lists (vipStatus); vipProductState holds the one plan the VIP page shows. */
    val vipPlansState = MutableLiveData<DataState<*>>(EmptyState)
    /**
     * An OK result shows nothing, and any other code is shown as an error; the purchases go to the
     * purchase handler (CallbackAdapter), which has the server verify and credit each.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(App.instance)
        .setListener(PurchasesUpdatedListener { billingResult, purchases ->
            handleErrorMsg(billingResult)
            // A new adapter, built with this view model, handles each purchase update.
            CallbackAdapter(this, 0).onPurchasesUpdated(billingResult, purchases)
        })
        .enablePendingPurchases()
        .build()

    /** Runs [block] right away when the billing service is connected, otherwise after connecting. */
    suspend fun connectAndRun(block: suspend () -> Unit) {
        Logger.d("connect check: " + billingClient.connectionState)
        // When already connected, block runs inline in the caller's coroutine and finishes before
        // this returns.
        if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            block()
        } else {
            // Otherwise this returns as soon as the connection starts, so the caller cannot wait
            // for block to complete.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The listener callback is not a coroutine, so block is started in a new
                        // one from launchScope().
                        launchScope().launch { block() }
                    } else {
                        handleErrorMsg(billingResult)
                    }
                }

                // Nothing is retried here; the next connectAndRun sees a non-CONNECTED state and
                // connects again.
                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /** Remembers where the VIP page was opened from and loads the subscriptions if none is selected yet. */
    fun checkVipProducts(source: String?) {
        this.source = source ?: "notDefine"
        val value = vipProductState.value
        // Loads only while the VIP page state holds no VipProduct.
        if ((value?.data as VipProduct?) == null) {
            launchScope().launch(Dispatchers.IO) {
                connectAndRun { queryVipProducts(false) }
            }
        }
    }

    /**
     * The VIP page opened from [source]: its subscriptions are loaded and the VIP ones posted to the state the page
     * shows (ShareProductLaunchCoroutine, not in share mode).
     */
    fun refreshVipProduct(source: String?) {
        this.source = source ?: "notDefine"
        launchScope().launch { ShareProductLaunchCoroutine(this@BillingViewModel, false)() }
    }

    /**
     * Ties coroutines to the main activity's lifecycleScope, so they are cancelled when it is
     * destroyed; null when no activity is referenced.
     */
    override fun hostScope(): CoroutineScope? {
        val activity = App.mainActivityRef?.get()
        if (activity != null) {
            return activity.lifecycleScope
        }
        return null
    }

    suspend fun queryRechargePlans(showLoading: Boolean): List<RechargePlan>? {
        val cached = rechargePlans.value
        // A non-empty cache skips both the server and Play lookups.
        if (!cached.isNullOrEmpty()) {
            return rechargePlans.value
        }
        if (showLoading) {
            showLoading(true)
        }
        // This does not connect billingClient itself, so call it inside connectAndRun.
        val result = walletRepository.getRechargePlans()
        if (!result.resultOk()) {
            showError(result.message)
            return null
        }
        val data = result.data ?: return null
        // A failed Play lookup returns null without posting anything.
        val details = queryProductByIds("inapp", data) ?: return null
        Logger.d("onBilling details = " + details.joinToString())
        for (product in data) {
            // Matches by productId: for plans A and B with details only for A, B gets null
            // details.
            product.productDetails = details.firstOrNull { product.productId == it.productId }
        }
        // only plans known to Google Play are offered
        rechargePlans.postValue(data.filter { it.productDetails != null })
        if (showLoading) {
            showLoading(false)
        }
        // Returns every plan, including those without details, while the LiveData gets only the
        // filtered list.
        return data
    }

    /**
     * productType is a Play product type string, "inapp" or "subs"; every entry in one request
     * shares it.
     */
    suspend fun queryProductByIds(productType: String, products: List<BillingProduct>): List<ProductDetails>? {
        Logger.d("queryProductByIds=" + products.joinToString { it.productId })
        val productList = products.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.productId)
                .setProductType(productType)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // Suspending call from the billing KTX extensions.
        val result = billingClient.queryProductDetails(params)
        val billingResult = result.billingResult
        return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The details list is returned as given, so it can still be null on an OK result.
            result.productDetailsList
        } else {
            handleErrorMsg(billingResult)
            null
        }
    }

    suspend fun queryVipProducts(showLoading: Boolean): List<VipProduct>? {
        val cached = vipProducts.value
        if (!cached.isNullOrEmpty()) {
            return vipProducts.value
        }
        if (showLoading) {
            showLoading(true)
        }
        val result = walletRepository.getVipProducts()
        if (!result.resultOk() || result.data == null) {
            showError(result.message)
            return null
        }
        val products = ArrayList<VipProduct>()
        // Share products are flagged forShareSubscription and listed before the plain VIP
        // products.
        result.data?.shareProduct?.let { shareProduct ->
            shareProduct.forEach { it.forShareSubscription = true }
            products.addAll(shareProduct)
        }
        result.data?.product?.let { products.addAll(it) }
        val details = queryProductByIds("subs", products) ?: return null
        for (product in products) {
            val detail = details.firstOrNull { product.productId == it.productId }
            if (detail != null) {
                Logger.d("billingDetail(" + detail.productId + ") = " + detail)
            }
            // Products without matching details keep a null value but remain in the list.
            product.productDetails = detail
        }
        vipProducts.postValue(products)
        // Hides the loading indicator whether or not showLoading was requested.
        showLoading(false)
        return products
    }

    fun handleErrorMsg(billingResult: BillingResult) {
        Logger.d("handleErrorMsg: " + billingResult.responseCode + "-" + billingResult.debugMessage)
        val code = billingResult.responseCode
        if (code == BillingClient.BillingResponseCode.OK) {
            return
        }
        // For example, code 7 with debug message "x" is shown as "7:x".
        showError(code.toString() + ":" + billingResult.debugMessage)
    }

    fun launchPurchase(linkedActivity: Activity, productDetails: ProductDetails?) {
        if (productDetails == null) {
            // A product without Play details cannot start a purchase, so this returns silently.
            return
        }
        launchScope().launch {
            connectAndRun {
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                // Subscriptions use their first offer's token; in-app products have no
                // subscription offers, so none is set.
                productDetails.subscriptionOfferDetails?.firstOrNull()?.let {
                    productParams.setOfferToken(it.offerToken)
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productParams.build()))
                    .build()
                // This result only reports whether the Play sheet opened; the purchase outcome
                // arrives at the client's listener.
                handleErrorMsg(billingClient.launchBillingFlow(linkedActivity, flowParams))
            }
        }
    }

    /** Copies the server's VIP state to the signed-in user. */
    suspend fun refreshVipInfo() {
        // A separate server request; if it returns no data, the user and vipLevelLiveData are left
        // unchanged.
        val data = walletRepository.getVipProducts().data
        val vipInfo = data?.vipInfo
        if (vipInfo != null) {
            val user = UserSession.getCurrentUser()
            if (user != null) {
                user.vipLevel = vipInfo.vipLevel
                user.vipExpireDate = vipInfo.vipExpire
                user.vipType = vipInfo.vipType
            }
            // Posted even when no user is signed in, so observers still get the level.
            UserSession.vipLevelLiveData.postValue(vipInfo.vipLevel)
        }
    }
}
