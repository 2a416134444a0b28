/*
 * Inflates the tip layout, wraps its views in a binding built by hand from their ids, and shows it
 * as a full-width popup as tall as its content. Sizes are exposed in pixels for the caller's
 * placement, and maxWidth is computed on first use from the screen width.
 */
package com.dormeren.app.widgets.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.PaymentSuccessDialogBinding
import app.ui.callbacks.ClickDispatcher
import com.dormeren.app.R
import util.ScreenUtils

/**
 * A tip bubble shown above an anchor (layout_pop_top: the bubble [PaymentSuccessDialogBinding.secondaryView]
 * holding the text [PaymentSuccessDialogBinding.assetContentView], and the arrow under it
 * [PaymentSuccessDialogBinding.continueButton]). The window spans the screen width, so callers place the
 * bubble and the arrow with their start margins; a tap on it dismisses it.
 */
class LocatedTopPopupWindow(context: Context) : PopupWindow(context) {
    val binding: PaymentSuccessDialogBinding

    /** The arrow's width. */
    val popupWidth: Int = ScreenUtils.dpToPx(12)

    /** The least space kept between the bubble and a screen edge. */
    val edgeMargin: Int = ScreenUtils.dpToPx(16)

    /** The widest the text may run: the screen less the edge margins and the bubble's 36dp of padding. */
    val maxWidth: Lazy<Float> = lazy { (screenWidth() - 2 * edgeMargin - ScreenUtils.dpToPx(36)).toFloat() }

    init {
        // Inflated without a parent, so the root's own layout params are ignored and the window
        // size set below applies.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_pop_top, null, false) as LinearLayout
        binding = PaymentSuccessDialogBinding(
            root,
            root.findViewById<FrameLayout>(R.id.fl_content),
            root.findViewById<View>(R.id.iv_arrow),
            root.findViewById<AppCompatTextView>(R.id.tv_tips),
        )
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Taps outside the window dismiss it as well.
        isOutsideTouchable = true
        // The listener sits on the screen-wide root, so a tap anywhere in the window reaches it,
        // not only one on the bubble.
        root.setOnClickListener(ClickDispatcher(this, 23))
    }

    /**
     * maxWidth reads this once: at 1080 px and density 3 it is 1080 - 2 * 48 - 108 = 876 px, and
     * it keeps that value afterwards.
     */
    fun screenWidth(): Int = ScreenUtils.screenWidth(contentView.context)
}
