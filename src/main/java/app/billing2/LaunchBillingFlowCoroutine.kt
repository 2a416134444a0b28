/*
 * Turns one product's details into purchase parameters, checks them, then asks the billing client
 * for a buy intent and starts it through ProxyBillingActivity. invoke first fills a
 * ProductParamsBuilder with an offer token, checks product types and package names, and packs the
 * result into FlowParams. Inside the launch block, a series of capability checks runs in a fixed
 * order; a failing check logs an event and returns early, and most of them also pass a billing
 * result to client.c. If every check passes, it builds an extras Bundle, picks an API version and
 * submits a task with a 5000 ms timeout. It then waits on the returned Future: a zero response
 * code starts the buy intent, and any other code or any exception is reported through client.c.
 */
package app.billing2

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.c_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.t
import com.android.billingclient.api.u_2
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzak
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzx
import flow.FlowParams
import params.ProductParamsBuilder
import app.profile.ui.UserSession
import util.DateUtils
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Builds the purchase parameters for the given product and starts the Play billing flow.
 */
internal class LaunchBillingFlowCoroutine(
    private val activity: Activity,
    private val productDetails: k_2,
    private val viewModel: BillingViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val paramsBuilder = ProductParamsBuilder(4, false)
        paramsBuilder.productDetails = productDetails
        // The one-time offer token is set first; for a subscription the token of the first offer
        // is assigned later and replaces it, so when both exist the subscription token wins.
        val oneTimeOffer = productDetails.a()
        if (oneTimeOffer != null) {
            paramsBuilder.offerToken = oneTimeOffer.d
        }
        // subscriptions are bought with the offer token of their first offer
        if (productDetails.d == "subs") {
            val offerToken = (productDetails.h?.firstOrNull() as com.android.billingclient.api.j_2?)?.a
            if (offerToken != null) {
                paramsBuilder.offerToken = offerToken
            }
        }
        // Both checks run after the token choice, so a product with neither a one-time offer nor a
        // usable subscription offer is rejected here, with the message naming the missing offer
        // token.
        zzx.zzc(
            paramsBuilder.productDetails as k_2?,
            "ProductDetails is required for constructing ProductDetailsParams."
        )
        zzx.zzc(paramsBuilder.offerToken as String?, "offerToken is required for constructing ProductDetailsParams.")

        val productParams = ArrayList(e_2.T(c_2(paramsBuilder)))
        val accountId = UserSession.accountId()
        // The emptiness result is kept because the hasPackageName flag below reuses it.
        val empty = productParams.isEmpty()
        if (empty) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productParams[0] as c_2
        // Each item after the first must share the first item's product type, except that
        // play_pass_subs is always allowed; for example, a first item of "subs" with a second of
        // "inapp" throws, while a second of "play_pass_subs" passes.
        for (i in 0 until productParams.size) {
            val item = productParams[i] as c_2?
                ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            if (i != 0) {
                val details = item.a
                if (details.d != firstParams.a.d && details.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        val packageName = firstParams.a.b.optString("packageName")
        // The package name comparison is skipped whenever either the first item or the current
        // item is play_pass_subs; otherwise every package name must equal the first one.
        for (item in productParams) {
            item as c_2
            if (firstParams.a.d != "play_pass_subs" && item.a.d != "play_pass_subs" &&
                packageName != item.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val flowParams = FlowParams()
        // Together with accountId, this flag decides whether the extra-parameters check in the
        // launch block applies.
        flowParams.hasPackageName = !empty && (productParams[0] as c_2).a.b.optString("packageName").isNotEmpty()
        flowParams.accountId = accountId
        // no old purchase is replaced, so this check never fires
        val replacesOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val noExternalTransactionId = TextUtils.isEmpty(null)
        if (replacesOldSku && !noExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        flowParams.updateParams = t()
        flowParams.skuDetailsList = ArrayList<Any?>()
        // Only productParamsList carries products; skuDetailsList stays empty, which drives the
        // later branch choices.
        flowParams.productParamsList = zzaf.zzj(productParams)

        val client = viewModel.billingClient
        val activity = this.activity
        run launch@{
            // Unlike the checks that follow, this path only logs an event and returns without
            // passing any result to client.c.
            if (client.d == null || (client.d.c as u_2).a == null) {
                client.f.logEvent(f_2.W(12, 2, s_2.o))
                return@launch
            }
            // When client.a() is false, s_2.h is reported and nothing else runs.
            if (!client.a()) {
                val billingResult = s_2.h
                client.f.logEvent(f_2.W(2, 2, billingResult))
                client.c(billingResult)
                return@launch
            }
            val skuDetailsList = ArrayList<Any?>()
            skuDetailsList.addAll(flowParams.skuDetailsList as ArrayList<*>)
            val productParamsList = flowParams.productParamsList as zzaf<*>
            // SKU details are never set, so any entry cannot be used here
            if (zzak.zza(skuDetailsList, null) != null) {
                throw ClassCastException()
            }
            // The first product's id and type feed both the subscription check below and the task
            // submitted to the client.
            val firstProductParams = zzak.zza(productParamsList, null) as c_2
            val productId = firstProductParams.a.c
            val productType = firstProductParams.a.d
            // The checks run in this order, so only the first failing one decides the reported
            // result and event code.
            if (productType == "subs" && !client.i) {
                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                val billingResult = s_2.j
                client.f.logEvent(f_2.W(9, 2, billingResult))
                client.c(billingResult)
                return@launch
            }
            // Any account id, or a non-empty package name, requires client.k; without it, the flow
            // stops with s_2.e.
            if (((flowParams.accountId as String?) != null || flowParams.hasPackageName) && !client.k) {
                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                val billingResult = s_2.e
                client.f.logEvent(f_2.W(18, 2, billingResult))
                client.c(billingResult)
                return@launch
            }
            if (skuDetailsList.size > 1 && !client.o) {
                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                val billingResult = s_2.k
                client.f.logEvent(f_2.W(19, 2, billingResult))
                client.c(billingResult)
                return@launch
            }
            // A non-empty product list requires client.p, which is also what makes the version
            // choice below yield 17.
            if (productParamsList.isNotEmpty() && !client.p) {
                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val billingResult = s_2.m
                client.f.logEvent(f_2.W(20, 2, billingResult))
                client.c(billingResult)
                return@launch
            }

            val future: Future<*>?
            val errorCode: Int
            // client.k selects between a full extras Bundle sent with task o_2, whose
            // null-response event code is 78, and a bare p_2 task with code 80.
            if (client.k) {
                val bundle = Bundle()
                // Every bundle carries the client's library version string; the flags below are
                // added only when true and are otherwise absent.
                bundle.putString("playBillingLibraryVersion", client.b)
                if (!TextUtils.isEmpty(flowParams.accountId as String?)) {
                    bundle.putString("accountId", flowParams.accountId as String?)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("obfuscatedProfileId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList(
                        "skusToReplace",
                        ArrayList(Arrays.asList(*arrayOf<String?>(null)))
                    )
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseToken", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("originalExternalTransactionId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (client.l) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (client.s) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                // This flag stays true unless the first product has no package name, and only then
                // can version 15 be ruled out.
                var withPackageName = true
                if (skuDetailsList.isNotEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    val iterator = skuDetailsList.iterator()
                    if (iterator.hasNext()) {
                        throw DateUtils.castFailure(iterator)
                    }
                    if (skuDetailsTokens.isNotEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            skuDetailsList[1]!!
                            throw ClassCastException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    // Every item adds its offer token, while details tokens and serialized doc ids
                    // are added only when non-empty; index 0 is left out of the additional lists,
                    // so three items give three offer tokens and two additional SKUs (items 1 and
                    // 2).
                    for (index in 0 until productParamsList.size) {
                        val item = productParamsList[index] as c_2
                        val details = item.a
                        if (details.f.isNotEmpty()) {
                            skuDetailsTokens.add(details.f)
                        }
                        offerTokens.add(item.b)
                        if (!TextUtils.isEmpty(details.g)) {
                            serializedDocIds.add(details.g)
                        }
                        if (index > 0) {
                            additionalSkus.add((productParamsList[index] as c_2).a.c)
                            additionalSkuTypes.add((productParamsList[index] as c_2).a.d)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    if (skuDetailsTokens.isNotEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (serializedDocIds.isNotEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (additionalSkus.isNotEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // The product-details branch always puts SKU_OFFER_ID_TOKEN_LIST, so whenever that
                // branch runs and client.m is false, the flow stops with s_2.l.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                    val billingResult = s_2.l
                    client.f.logEvent(f_2.W(21, 2, billingResult))
                    client.c(billingResult)
                    return@launch
                }
                if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"))
                } else {
                    withPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // The proxy package is read from the launching activity's intent and its version
                // is looked up through PackageManager; a missing package is recorded as "package
                // not found" instead of failing, and a null intent is only logged.
                val intent = activity.intent
                if (intent == null) {
                    zzb.zzk("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // Since the check above returned whenever the list is non-empty and client.p is
                // false, a non-empty list always yields 17 here; 15, 9 and 6 are reached only with
                // an empty list, in that order of preference.
                val apiVersion = if (client.p && productParamsList.isNotEmpty()) {
                    17
                } else if (client.n && withPackageName) {
                    15
                } else if (client.l) {
                    9
                } else {
                    6
                }
                val task = o_2(client, apiVersion, productId, productType, flowParams, bundle)
                // The task is submitted with a 5000 ms limit, and the wait on the Future below
                // uses the same limit.
                future = client.e(task, 5000L, null, client.c)
                errorCode = 78
            } else {
                future = client.e(p_2(client, productId, productType, 0), 5000L, null, client.c)
                errorCode = 80
            }

            try {
                // A null Future means the task could not be submitted; it is reported as s_2.h
                // with its own event code.
                if (future == null) {
                    val billingResult = s_2.h
                    client.f.logEvent(f_2.W(25, 2, billingResult))
                    client.c(billingResult)
                    return@launch
                }
                val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = zzb.zzb(response, "BillingClient")
                val debugMessage = zzb.zzg(response, "BillingClient")
                // A non-zero code becomes a billing result that carries the debug message; the
                // event uses 23 when a response bundle exists, and otherwise the path's code of 78
                // or 80.
                if (responseCode != 0) {
                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val billingResult = s_2.a(responseCode, debugMessage)
                    client.f.logEvent(f_2.W(if (response != null) 23 else errorCode, 2, billingResult))
                    client.c(billingResult)
                    return@launch
                }
                // On code zero, the PendingIntent from the response is handed to
                // ProxyBillingActivity as an extra and started from the caller's activity.
                val buyIntent = Intent(activity, ProxyBillingActivity::class.java)
                buyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(buyIntent)
            } catch (e: Exception) {
                // Timeouts and cancellations from the wait are reported as s_2.i; any other
                // exception inside the try block, including one from startActivity, is reported as
                // s_2.h.
                if (e is TimeoutException || e is CancellationException) {
                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    val billingResult = s_2.i
                    client.f.logEvent(f_2.W(4, 2, billingResult))
                    client.c(billingResult)
                } else {
                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                    val billingResult = s_2.h
                    client.f.logEvent(f_2.W(5, 2, billingResult))
                    client.c(billingResult)
                }
                return@launch
            }
        }
    }
}
