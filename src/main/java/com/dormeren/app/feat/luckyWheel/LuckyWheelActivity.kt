/*
 * Shows a web page at a fixed prize URL inside a WebView. setupViews connects the title bar, a
 * JavaScript bridge, page and chrome clients, and back-press handling. The WebView's lifecycle
 * calls follow the activity's own: it pauses before the activity pauses, resumes after the
 * activity resumes, and is destroyed before super.onDestroy runs.
 */
package com.dormeren.app.feat.luckyWheel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dormeren.app.base.SimpleActivity
import app.databinding.WebViewBinding as LuckyWheelBinding
import kotlin.LazyThreadSafetyMode
import app.ui.callbacks.BackPressCallback
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.LuckyWheelJsBridge
import app.ui.callbacks.PageStartClient
import app.ui.callbacks.TitleChangeClient
import app.ui.util.WebCookies
import app.luckywheel.LuckyWheelViewModel

class LuckyWheelActivity : SimpleActivity<LuckyWheelBinding>() {

    /**
     * NONE creates the view model on first access with no locking, so it should only be read from
     * one thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LuckyWheelViewModel>()
    }

    val prizeUrl = "https://www.wheelsite.example/Prize"

    override fun createBinding() = LuckyWheelBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // The WebView is destroyed first, while the binding is still reachable here.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun setupViews() {
        binding.webTitle.setRightListener(ClickDispatcher(this@LuckyWheelActivity, 0))
        val setting = binding.webView.settings
        setting.javaScriptEnabled = true
        setting.useWideViewPort = true
        setting.loadWithOverviewMode = true
        setting.domStorageEnabled = true
        setting.allowFileAccess = true
        setting.blockNetworkImage = false
        // This runs before the page load below, so whatever it sets is in place before the first
        // request.
        WebCookies.setWebCookies(binding.webView, prizeUrl)
        // Page scripts reach the bridge under the name "android". Injected objects appear only
        // after the next page load, so this call must come before loadUrl.
        binding.webView.addJavascriptInterface(
            LuckyWheelJsBridge(
                this@LuckyWheelActivity,
                this@LuckyWheelActivity,
                binding.webView
            ), "android"
        )
        binding.webView.webViewClient = PageStartClient()
        binding.webView.webChromeClient = TitleChangeClient(this@LuckyWheelActivity, 0)
        binding.webView.loadUrl(prizeUrl)

        // Tying the callback to this activity's lifecycle means it is active only while the
        // activity is started.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this@LuckyWheelActivity, 0))
    }

}
