package app.ui.compose

import android.graphics.Color
import com.dormeren.app.ui.WebViewActivity

/**
 * Parses colorHex and sets it as the root view's background, but only on the main thread. Any
 * exception, such as a bad color string or a null binding, is printed and then ignored.
 */
suspend fun WebViewActivity.setWebViewBackgroundColor(colorHex: String) {
    try {
        if (isMainThread) {
            binding!!.rootView.setBackgroundColor(Color.parseColor(colorHex))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
