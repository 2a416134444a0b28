/*
 * Base for bottom sheets with a Compose view. onCreate applies a non-zero theme. On every start,
 * onStart sets the sheet's height and opens it expanded, and isSwipeDismissible decides both
 * dragging and cancelling.
 */
package com.dormeren.app.base

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet for a Compose view the subclass returns from onCreateView. */
open class SimpleComposeBottomDialogFragment : BottomSheetDialogFragment() {
    /** Sheet height in pixels (or a LayoutParams constant); null keeps the content's height. */
    open val dialogHeight: Int? = null

    /**
     * False makes the sheet undraggable and the dialog not cancelable by back or an outside touch,
     * so only a dismiss call closes it.
     */
    open val isSwipeDismissible: Boolean = true

    /** Dialog theme; 0 keeps the default. */
    open fun themeStyle(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle().takeIf { it != 0 }?.let { setStyle(STYLE_NORMAL, it) }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog ?: return
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // Reapplied on each start; MATCH_PARENT stretches the sheet to the window height.
        dialogHeight?.let { height -> sheet.layoutParams = sheet.layoutParams.also { it.height = height } }
        BottomSheetBehavior.from(sheet).apply {
            isDraggable = isSwipeDismissible
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setCancelable(isSwipeDismissible)
    }
}
