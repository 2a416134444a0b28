/*
 * Shows a cart web page in a bottom dialog that fills its parent's height. The URL comes from the
 * "kCartUrl" argument, or the default when it is absent. The WebView is configured and given a
 * script bridge and clients, and only then loads the page. Page titles reported by the chrome
 * client are copied into the title text, and the left button dismisses the dialog.
 */
package com.dormeren.app.ui.live.liveCart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import app.binding.holder.RootProvider
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.LiveCartBinding
import web.bridge.JsBridge
import zh.LiveWebViewClient

class LiveWebCartFragment  : SimpleBottomDialog<LiveCartBinding>() {
    var cartUrl = "https://cart-shop.example/"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RootProvider =
        LiveCartBinding.inflate(inflater, container, false)

    override fun isFullscreen(): Boolean = false
    override fun getDialogHeight(): Int? = ViewGroup.LayoutParams.MATCH_PARENT

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before loadUrl so that an argument can override the default. A missing bundle
        // or key keeps the current field value.
        cartUrl = arguments?.getString("kCartUrl") ?: cartUrl

        binding.webView.apply {
            // Null titles are ignored, so the title text keeps its last value.
            val onTitleChange: (String?) -> Unit = { title ->
                title?.let {
                    binding.webTitle.text = it
                }
            }
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.blockNetworkImage = false
            // Pages see this fixed mobile browser user agent instead of the WebView default.
            settings.userAgentString =
                "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36"

            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
            // Page scripts reach the JsBridge instance under the name "android". It is added
            // before loadUrl so the first page can already call it.
            addJavascriptInterface(JsBridge(requireActivity(), this), "android")
            webViewClient = LiveWebViewClient(this@LiveWebCartFragment)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    onTitleChange(title)
                }
            }
            // The page loads last, once settings, cookies, the bridge and both clients are in
            // place.
            binding.webView.loadUrl(cartUrl)
        }
        binding.leftButton.setOnClickListener {
            dismiss()
        }
    }
}
