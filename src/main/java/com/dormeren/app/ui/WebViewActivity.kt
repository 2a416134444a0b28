/*
 * Hosts one web page in a WebView. setupViews reads the title, URL and title-bar flag from the
 * launching intent, then sets up the title bar, WebView settings and cookies. It adds the
 * JavaScript bridge only for hosts that isOwnSite accepts, then loads the URL. Lifecycle callbacks
 * pass pause, resume and destroy on to the WebView, and back always finishes the activity.
 */
package com.dormeren.app.ui

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import wallet.WalletRepository
import com.dormeren.app.ui.payment.entity.RechargeCreditResult
import com.dormeren.app.widgets.LoadingDialog
import app.databinding.WebViewBinding
import app.ui.util.WebCookies
import org.koin.android.ext.android.inject
import app.analytics2.DrawableUtils
import app.ui.compose.WebPageClient
import app.ui.compose.WebViewJsBridge

open class WebViewActivity : SimpleActivity<WebViewBinding>() {
    /**
     * Stays null when the intent has no "k_title"; both the title bar and the page-title fallback
     * read it.
     */
    private var title: String? = null
    /** The title the screen was opened with ("k_title"); null when none was given. */
    val customTitle: String? get() = title
    /**
     * Empty when "k_url" is missing; the prefix checks then fail, so the reload button appears and
     * no bridge is added.
     */
    var url = ""
    var loadedUrl = ""
    var rechargeResult: RechargeCreditResult? = null
    val loadingDialog by lazy { LoadingDialog(this) }
    val paymentRepository: WalletRepository by inject()

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        binding!!.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        binding!!.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // super runs first on resume and last on pause, so the WebView is active only while the
        // activity is resumed.
        binding!!.webView.onResume()
    }

    override fun setupViews() {
        title = intent.getStringExtra("k_title")
        url = intent.getStringExtra("k_url") ?: ""

        // set title bar
        if (!intent.getBooleanExtra("kTitleBar", true)) {
            binding!!.webTitle.isVisible = false
        } else {
            // An empty title is skipped here, so onReceivedTitle can fill it from the page.
            if (!title.isNullOrEmpty()) binding!!.webTitle.title = title!!

            // set menu button only for pages outside the app's own sites
            if (!url.startsWith("https://www.site.example/", true) && !url.startsWith("https://api.site.example/", true)) {
                binding!!.webTitle.rightButton = DrawableUtils.getDrawable(this, R.drawable.ic_menu_border)
                // The right button reloads the current page.
                binding!!.webTitle.setRightListener {
                    binding!!.webView.reload()
                }
            }
        }
        // do webview setup
        binding!!.webView.settings.apply {
            javaScriptEnabled = true//启用Javascript
            useWideViewPort = true//设置此属性，可以任意比例缩放
            loadWithOverviewMode = true
            domStorageEnabled = true
            allowFileAccess = false
            cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
            blockNetworkImage = false
            userAgentString = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36"
        }
        // 允许第三方Cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding!!.webView, true)
        // Called before loadUrl, so anything it sets for this URL is in place for the first
        // request.
        WebCookies.setWebCookies(binding!!.webView, url)

        // 注册一个JS调用Android的接口
        if (isOwnSite(url)) {
            // Page scripts see it as window.android; it is added before loadUrl so the first page
            // can use it.
            binding!!.webView.addJavascriptInterface(WebViewJsBridge(this), "android")
        }

        // Setup WebViewClients
        binding!!.webView.webViewClient = WebPageClient(this)
        binding!!.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                super.onReceivedTitle(view, pageTitle)
                // fall back to the page title when no title was passed in
                if (title.isNullOrEmpty() && !pageTitle.isNullOrEmpty()) binding!!.webTitle.title = pageTitle
            }
        }

        // load url
        binding!!.webView.loadUrl(url)

        // Always enabled, so back finishes the screen even when the WebView has history.
        onBackPressedDispatcher.addCallback(this@WebViewActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /** The bridge is for the pages of the app's own sites (the backend's among them); links in posts or chats lead anywhere. */
    private fun isOwnSite(url: String): Boolean {
        // A URL with no host (empty, relative or malformed) is never treated as an own site.
        val host = Uri.parse(url).host?.lowercase() ?: return false
        // The host matches the base URL's host, a listed domain, or any subdomain of one; the
        // leading dot stops "notsite.example" from matching "site.example".
        return host == Uri.parse(App.baseUrl).host || listOf("app.example", "astroapp.example", "site.example", "payments.example",
            "service.example", "vendor.example", "sample.example", "referral.example", "storefront.example").any { host == it || host.endsWith(".$it") }
    }

    override fun createBinding() = WebViewBinding.inflate(layoutInflater)
}
