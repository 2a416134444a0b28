/*
 * Queries in-app product details through reflection on a billing client object whose classes and
 * methods are all supplied at construction. querySkuDetailsAsync makes a dynamic proxy for the
 * details listener interface, which routes callbacks to SkuDetailsResponseListenerWrapper together
 * with the caller's Runnable. It then chains builder calls from reflectionTable to build the query
 * params and passes params and proxy to the client's query method. The companion holds flags,
 * caches and an instance slot that every wrapper shares.
 */
package app.billing

import ui.DeleteConfirmScreen
import android.content.Context
import image.ImageEngine
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A reflection-based wrapper for the Google Play Billing Library.
 */
class BillingClientWrapper(
    val context: Context,
    val billingClient: Any,
    val billingClientClass: Class<*>,
    val purchasesListenerClass: Class<*>,
    val purchaseHistoryClass: Class<*>,
    val billingFlowParamsClass: Class<*>,
    val skuDetailsParamsClass: Class<*>,
    val skuDetailsListenerClass: Class<*>,
    val billingResultClass: Class<*>,
    val newBuilderMethod: Method,
    val buildMethod: Method,
    val queryPurchasesMethod: Method,
    val launchBillingFlowMethod: Method,
    val acknowledgeMethod: Method,
    val querySkuDetailsMethod: Method,
    val consumeMethod: Method,
    val reflectionTable: BillingMethodTable
) {

    /**
     * A copy-on-write set, so a reader iterates a snapshot while other threads add or remove
     * entries.
     */
    val pendingListeners = CopyOnWriteArraySet<Any>()

    companion object {
        val sharedPool = ImageEngine(11)
        // Atomic flags, so threads read and set connection and setup state without a lock.
        val isConnected = AtomicBoolean(false)
        val isSetupDone = AtomicBoolean(false)
        
        val methodCache = ConcurrentHashMap<Any, Any>()
        val classCache = ConcurrentHashMap<Any, Any>()
        
        var instance: BillingClientWrapper? = null
    }

    
    fun querySkuDetailsAsync(
        productIds: ArrayList<String>,
        callback: Runnable?
    ) {
        // The proxy is defined in the listener interface's own class loader, so its type matches
        // what the client's query method expects.
        val listenerProxy = Proxy.newProxyInstance(
            skuDetailsListenerClass.classLoader,
            arrayOf(skuDetailsListenerClass),
            SkuDetailsResponseListenerWrapper(this, callback)
        )
        // A null receiver makes this a static call on paramsClass that yields a fresh builder.
        val paramsBuilder = DeleteConfirmScreen.invokeReflect(reflectionTable.newParamsBuilderMethod, reflectionTable.paramsClass, null, *emptyArray<Any?>())
        // Each step runs only if the one before returned non-null, and a null anywhere carries
        // through to finalParams.
        val withType = if (paramsBuilder != null) DeleteConfirmScreen.invokeReflect(reflectionTable.setTypeMethod, reflectionTable.builderClass, paramsBuilder, *arrayOf("inapp")) else null
        val withList = if (withType != null) DeleteConfirmScreen.invokeReflect(reflectionTable.setSkuListMethod, reflectionTable.builderClass, withType, productIds) else null
        val finalParams = if (withList != null) DeleteConfirmScreen.invokeReflect(reflectionTable.buildParamsMethod, reflectionTable.builderClass, withList) else null
        // The query is issued even when finalParams is null, in which case null goes in as the
        // params argument.
        DeleteConfirmScreen.invokeReflect(querySkuDetailsMethod, billingClientClass, billingClient, *arrayOf(finalParams, listenerProxy))
    }

}
