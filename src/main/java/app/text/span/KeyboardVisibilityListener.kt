/*
 * On every global layout pass, writes whether the IME inset is visible into a Compose state. It
 * reads false when the view has no root window insets, for example before it is attached.
 */
package app.text.span

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardVisibilityListener(
    val OpenForumScreen: MutableState<Boolean>,
    val startMessageListener: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        OpenForumScreen.value = ViewCompat.getRootWindowInsets(startMessageListener)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }
}
