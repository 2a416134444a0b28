package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import app.ui.callbacks.ClickDispatcher

import com.dormeren.app.R
import com.dormeren.app.ui.post.entity.BasePost
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import app.databinding.DialogBottomMenuBinding

import util.ScreenUtils

/**
 * Bottom sheet dialog for displaying menu items
 *
 * @property menuItems List of menu items to display
 * @property onItemSelected Callback invoked when a menu item is clicked,
 *   with the clicked item and [selectedPost]
 */
class MenuBottomSheetDialog(
    context: Context,
    val menuItems: List<MenuItem>,
    val onItemSelected: ((Any?, BasePost?) -> Unit)?
) : BottomSheetDialog(context, R.style.BottomDialogStyle) {

    /**
     * Inflated when the object is built so that init can set it as the content view.
     */
    val binding = DialogBottomMenuBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Set by the caller before showing; it is passed along on every item click and may be null.
     */
    var selectedPost: BasePost? = null

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        // Configure dialog window
        window?.apply {
            // Full screen width with bottom gravity makes the sheet span the whole bottom edge.
            attributes = attributes?.apply {
                width = ScreenUtils.screenWidth(context)
                gravity = Gravity.BOTTOM
            }
            setGravity(Gravity.BOTTOM)
        }

        // Setup title if provided
        if (!"".isBlank()) {
            binding.titleLayout.visibility = View.VISIBLE
            binding.titleView.text = ""
        }

        // Setup RecyclerView with menu items
        binding.menuList.linear()
        binding.menuList.divider(R.drawable.shape_vertical_divider)
        binding.menuList.setup { MenuSetupLambda(this@MenuBottomSheetDialog, 0)(this, it) }

        // Setup dismiss button
        binding.menuDismiss.setOnClickListener(ClickDispatcher(this, 2))

        // Bind menu items when the dialog is shown
        setOnShowListener(MenuShowListener(this, 0))
    }

    override fun onStart() {
        super.onStart()
        // M(3) runs after super.onStart so the sheet's behavior exists; it moves the sheet to
        // state 3.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
