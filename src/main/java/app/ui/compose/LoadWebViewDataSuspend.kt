/*
 * Returns the HTML slug data from profile.getHtml(), or null when the result has none.
 */
package app.ui.compose

import com.dormeren.app.ui.WebViewActivity

suspend fun WebViewActivity.loadWebViewData(): HtmlSlug? {
    return profile.getHtml().data
}
