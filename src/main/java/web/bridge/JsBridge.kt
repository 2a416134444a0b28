/*
 * Exposes native actions to JavaScript running in webView. Page script can call each
 * @JavascriptInterface method, and most of them hand their work to the activity's lifecycleScope,
 * so it runs on the main thread and is cancelled when the activity is destroyed. Subclasses change
 * behaviour through the open hooks for recharge results, title bar color and status bar
 * visibility, which do nothing here.
 */
package web.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.dormeren.app.ui.payment.entity.RechargeCreditResult

import app.format.JsonUtils
import app.dispatch2.SearchStore
import logging.Logger2

import kotlinx.coroutines.launch

open class JsBridge(
    open val activity: FragmentActivity,
    val webView: WebView,
) {


    @JavascriptInterface
    fun newWebOpenBrowser(url: String) {
        // JavaScript calls arrive on a WebView background thread; launching in lifecycleScope
        // moves the work onto the main dispatcher.
        activity.lifecycleScope.launch {
            openNewBrowser(url, this@JsBridge)
        }
    }

    @JavascriptInterface
    fun openVoucherGiftHistory() {
        activity.lifecycleScope.launch {
            openVoucherGiftHistory(this@JsBridge)
        }
    }

    @JavascriptInterface
    fun webShare(
        shareType: String,
        shareTargetId: String,
        title: String,
        des: String,
        pictureUrl: String
    ) {
        activity.lifecycleScope.launch {
            shareWeb(shareType, shareTargetId, title, des, pictureUrl, this@JsBridge)
        }
    }


    @JavascriptInterface
    fun webSaveImage(url: String, callbackName: String) {
        activity.lifecycleScope.launch {
            SaveImageCallback(
                this@JsBridge,
                callbackName,
                url
            ).run()
        }
    }


    @JavascriptInterface
    fun creditsRechargeConfirm(orderJson: String) {
        Logger2.d("orderJson = $orderJson")
        val order: RechargeCreditResult? =
            if (orderJson.isEmpty()) null else try {
                JsonUtils.gson.fromJson(
                    orderJson,
                    RechargeCreditResult::class.java
                )
            } catch (e: Exception) {
                Logger2.d("e = $e")
                null
            }
        order?.let {
            onRechargeResult(it)
            SearchStore.query.postValue(it.payId)
        }
    }

    /**
     * Called from creditsRechargeConfirm on the bridge thread, not the main thread.
     */
    open fun onRechargeResult(order:RechargeCreditResult){

    }

    @JavascriptInterface
    fun webOpenBrowser(url: String) {
        Logger2.d("url=$url")

        activity.lifecycleScope.launch {
            openBrowser(url, this@JsBridge)
        }
    }

    @JavascriptInterface
    fun webSetTitleBarColor(color: String) {
        // Calls the hook directly, so overrides run on the bridge thread.
        setTitleBarColor(color)
    }

    open fun setTitleBarColor(color:String){
        Logger2.d("default, setColor=$color")
    }

    @JavascriptInterface
    fun hiddenNavigation() {
        // Same effect as webSetStatusBar with any value other than "true".
        setStatusBarVisible(false)
    }

    @JavascriptInterface
    fun webSetStatusBar(isVisible: String) {

        // Only the exact string "true" shows the bar; "TRUE", "1" or anything else hides it.
        setStatusBarVisible("true".equals(isVisible))
    }

    open fun setStatusBarVisible(isVisible:Boolean){

    }

    @JavascriptInterface
    fun webOpenBranchUrl(url: String) {
        activity.lifecycleScope.launch {
            BranchUrlOpener(url, this@JsBridge).open()
        }
    }

    @JavascriptInterface
    fun webShareLink(link: String) {
        activity.lifecycleScope.launch {
            shareLinkWeb(link, this@JsBridge)
        }
    }

    @JavascriptInterface
    fun profileProduct(userId: String) {
        activity.lifecycleScope.launch {
            profileProductPage(userId, this@JsBridge)
        }
    }

    @JavascriptInterface
    fun webClose() {
        activity.lifecycleScope.launch {
            closeWeb(this@JsBridge)
        }
    }


    @JavascriptInterface
    fun webSetLightStatusBar(isLight: String) {
        // The same exact-match rule applies: only "true" selects light status bar icons.
        val isLightIcon = "true".equals(isLight)
        Logger2.d("webSetLightStatusBar.isLight=$isLight .. toLight=$isLightIcon")

        activity.lifecycleScope.launch {
            setStatusBarLight(isLightIcon,this@JsBridge)
        }

    }

}
