/*
 * Base for bottom sheets. onCreate applies the subclass's theme. onCreateView takes the view from
 * createBinding and gives a data binding the view's lifecycle. onStart, once the dialog and its
 * sheet view exist, applies the dim, height and expanded-state options. observeViewModel lets an
 * IActivity host show a view model's loading state and messages.
 */
package com.dormeren.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.dispatch.ObserverDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet whose view is the binding the subclass creates, with optional height and theme. */
abstract class SimpleBottomDialog<B : ViewBinding> : BottomSheetDialogFragment() {
    private var viewBinding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: B get() = viewBinding as B

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} creates no binding")

    /** Sheet height in pixels (or a LayoutParams constant); null keeps the content's height. */
    open fun getDialogHeight(): Int? = null

    /** Dialog theme; null or a non-positive value keeps the default. */
    open fun getThemeResId(): Int? = getDialogTheme()

    open fun getDialogTheme(): Int? = null

    /** True opens the sheet fully expanded. */
    open fun isFullscreen(): Boolean = true

    /**
     * False clears the dim behind the sheet when onStart runs.
     */
    open fun isBackgroundDimmed(): Boolean = true

    /** The host activity shows the view model's loading state and messages while this sheet's view lives. */
    fun observeViewModel(viewModel: BaseViewModel) {
        (activity as? IActivity)?.let { viewModel.resourceLive.observe(viewLifecycleOwner, ObserverDispatcher(it, 1)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why this sits in onCreate; a
        // theme id of 0 or less is skipped.
        getThemeResId()?.takeIf { it > 0 }?.let { setStyle(STYLE_NORMAL, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = createBinding(inflater, container)
        (viewBinding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet view exists only once the dialog is shown, so these options wait for onStart;
        // a dialog of another type is left as it is.
        val dialog = dialog as? BottomSheetDialog ?: return
        if (!isBackgroundDimmed()) dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // Assigning layoutParams back triggers a new layout with the new height; MATCH_PARENT, for
        // example, fills the window height.
        getDialogHeight()?.let { height -> sheet.layoutParams = sheet.layoutParams.also { it.height = height } }
        if (isFullscreen()) BottomSheetBehavior.from(sheet).apply {
            // With skipCollapsed, a downward drag hides the sheet instead of stopping at the peek
            // height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
