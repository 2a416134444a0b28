package app.ui.compose

import androidx.core.view.isVisible
import com.dormeren.app.ui.WebViewActivity

/**
 * Shows or hides the web title view when called on the main thread; on other threads it does
 * nothing.
 */
suspend fun WebViewActivity.setWebViewTitleVisibility(visible: Boolean) {
    if (isMainThread) {
        binding!!.let {
            it.webTitle.isVisible = visible
        }
    }
}
