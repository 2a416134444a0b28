/*
 * Shows a list of menu items in a full-width bottom sheet, with an optional title row and a
 * dismiss button. The list is set up through DialogMenuHandler, which passes a tapped item to the
 * listener and closes the dialog. Items reach the list only when the dialog is shown. setMenuList
 * replaces them and pushes them to the list straight away only while the dialog is visible.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogBottomMenuBinding
import com.dormeren.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drake.brv.utils.*
import util.ScreenUtils

class BottomMenuDialog(context: Context, var menuList: List<MenuItem>,  title: String, val listener: ChoiceListener?) : BottomSheetDialog(context, R.style.BottomDialogStyle) {

    constructor(context: Context, menuList: List<MenuItem>, listener: ChoiceListener?) : this(context, menuList, "", listener)

    val binding : DialogBottomMenuBinding

    init {
        binding = DialogBottomMenuBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val win = window
        if (win != null) {
            val lp = win.attributes
            lp.width = ScreenUtils.screenWidth(context)
            lp.gravity = Gravity.BOTTOM
            win.attributes = lp
            win.setGravity(Gravity.BOTTOM)
        }
        // A blank title leaves the title row at its layout default visibility.
        if (title.isNotBlank()) {
            binding.titleLayout.visibility = View.VISIBLE
            binding.titleView.text = title
        }

        binding.menuList.linear()
        binding.menuList.divider(R.drawable.shape_vertical_divider)
        binding.menuList.setup(DialogMenuHandler(this@BottomMenuDialog))
        binding.menuDismiss.setOnClickListener { dismiss() }
        // Items are bound once the dialog is shown
        setOnShowListener {
            binding.menuList.models = menuList
        }
    }

    override fun onStart() {
        super.onStart()
        // Opens fully expanded rather than at peek height on each start.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setMenuList(menuList: ArrayList<MenuItem>) {
        this.menuList = menuList
        // When hidden, the new list is bound by the show listener on the next show.
        if (isShowing)
            binding.menuList.models = menuList
    }
}
