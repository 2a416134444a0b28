/*
 * Shows a web page in a WebView, taking its address from the "k_url" intent extra. setupViews
 * configures the settings, sets cookies for that address, exposes a JsBridge to page scripts as
 * "android", attaches page and chrome clients, then loads the page and registers a back-press
 * callback. The lifecycle overrides forward pause, resume and destroy to the WebView.
 */
package com.dormeren.app.ui.payment

import android.webkit.WebSettings
import web.bridge.JsBridge
import app.ui.callbacks.BackPressCallback
import app.ui.callbacks.TitleChangeClient
import com.dormeren.app.ui.WebViewActivity
import app.databinding.WebViewBinding
import app.ui.util.WebCookies
import app.dispatch2.PageStartedWebViewClient

class WebPayActivity : WebViewActivity() {
    override fun createBinding(): WebViewBinding {
        return  WebViewBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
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
        // A missing extra yields an empty string, so url is never null.
        url = intent.getStringExtra("k_url").orEmpty()
        val webSettings = binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            blockNetworkImage = false
        }

        // Cookies are applied before loadUrl so the first request can send them.
        WebCookies.setWebCookies(binding.webView, url)
        binding.webView.addJavascriptInterface(JsBridge(this, binding.webView), "android")

        binding.webView.webViewClient = PageStartedWebViewClient()
        binding.webView.webChromeClient = TitleChangeClient(this, 2)

        binding.webView.loadUrl(url)

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 4))
    }
}
