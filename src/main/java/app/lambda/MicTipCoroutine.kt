/*
 * After a one-second pause, shows a hint popup above the mic avatar asking the user to tap to
 * request the mic. The arrow view is centred on the anchor. The bubble is sized to the measured
 * text, capped at maxWidth, plus 36dp of padding, and moved left when it would run past the right
 * screen edge. The popup is then raised above the anchor by a height estimated from the number of
 * text lines. It must run in a coroutine because of delay.
 */
package app.lambda

import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.Gravity
import android.widget.LinearLayout
import com.dormeren.app.R
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.widgets.popup.LocatedTopPopupWindow
import kotlinx.coroutines.delay
import app.format.NumberUtils
import util.ScreenUtils
import kotlin.math.roundToInt

suspend fun showMicTip(fragment: LiveChatFragment) {
    delay(1000)
    val context = fragment.requireContext()
    val popup = LocatedTopPopupWindow(context)
    val anchor = fragment.binding.micAvatarView
    val text = fragment.getString(R.string.touch_to_request_mic)
    val yOffset = ScreenUtils.dpToPx(4)
    val bgColor = 0xCC000000.toInt()
    if (popup.isShowing) {
        popup.dismiss()
    } else {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        val popupBinding = popup.binding
        val centerX = rect.centerX()
        // Centre the arrow under the anchor view
        val contentLayoutParams = popupBinding.continueButton.layoutParams as LinearLayout.LayoutParams
        contentLayoutParams.width = popup.popupWidth
        // For example, centerX 540 and width 40 give marginStart 520, putting the arrow's middle
        // at the anchor's centre.
        contentLayoutParams.marginStart = (centerX - contentLayoutParams.width / 2.0f).roundToInt()
        popupBinding.continueButton.backgroundTintList = ColorStateList.valueOf(bgColor)
        val textWidth = NumberUtils.ceilToInt(popupBinding.assetContentView.paint.measureText(text))
        val limit = popup.maxWidth.value.toInt()
        // For example, text 300px wide with a 600px limit gives 300px plus 36dp.
        val newWidth = (minOf(textWidth, limit) + ScreenUtils.dpToPx(36))
        val halfWidth = newWidth / 2
        // Centred on the anchor only when both sides have half the bubble's width free; if only
        // the right side is short, the bubble is pinned to the right edge minus edgeMargin; if
        // only the left side is short, its layout is left unchanged.
        if (centerX > halfWidth && popup.screenWidth() - centerX > halfWidth) {
            val layoutParams = popupBinding.secondaryView.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = centerX - halfWidth
            layoutParams.width = newWidth
        } else {
            if (popup.screenWidth() - centerX < halfWidth) {
                val layoutParams = popupBinding.secondaryView.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = popup.screenWidth() - newWidth - popup.edgeMargin
                layoutParams.width = newWidth
            }
        }
        popupBinding.secondaryView.backgroundTintList = ColorStateList.valueOf(bgColor)
        popupBinding.assetContentView.text = text
        // Estimates the line count as ceil(textWidth / limit), at 16dp per line: 700px over a
        // 600px limit gives 2 lines, so 32dp; vertical then adds 14dp.
        val horizontal = ScreenUtils.dpToPx(16) * NumberUtils.ceilToInt(textWidth.toFloat() / limit)
        val vertical = horizontal + ScreenUtils.dpToPx(14)
        // The y position puts the popup's top vertical plus yOffset above the anchor's top edge.
        popup.showAtLocation(
            anchor,
            Gravity.TOP,
            ((rect.left + rect.right) / 2) - (popup.screenWidth() / 2),
            (rect.top - vertical) - yOffset
        )
    }
}
