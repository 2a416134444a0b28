/*
 * Builds a popup whose only content is a padded, tinted RecyclerView set up by GenderPickerLambda,
 * placed relative to an anchor. That lambda reads onSelected when a row is tapped.
 */
package app.profile.ui

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.*
import util.ScreenUtils
import com.dormeren.app.R
import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.BasePopupWindow.GravityMode

@Suppress("FunctionName")
class GenderPopupWindow(
    context: Context,
    colorRes: Int,
    val onSelected: Function1<Any?, Unit>?
) : BasePopupWindow(context) {

    val recyclerView: RecyclerView = RecyclerView(context)

    init {
        recyclerView.setPadding(ScreenUtils.dpToPx(16), 0, ScreenUtils.dpToPx(16), 0)
        recyclerView.setBackgroundResource(R.drawable.round_18_solid_green2)
        // The rounded background drawable is tinted with colorRes, so the caller picks the panel
        // colour.
        recyclerView.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(recyclerView.context, colorRes))
        recyclerView.linear()
        recyclerView.divider(R.drawable.divider_1px_white_40)
        recyclerView.setup(GenderPickerLambda(this, 0)).notifyDataSetChanged()
        setContentView(recyclerView)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // For example, on a 1080 px screen at density 3 the popup is 1080 − 96 = 984 px wide,
        // leaving 888 px for rows inside the 16 dp side padding.
        setWidth(ScreenUtils.screenWidth(context) - ScreenUtils.dpToPx(32))
        val offset = ScreenUtils.dpToPx(8)
        setOffsetX(offset)
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)
        // 8388693 is Gravity.BOTTOM | Gravity.END
        setPopupGravity(8388693)
    }
}
