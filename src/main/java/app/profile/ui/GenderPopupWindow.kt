package app.profile.ui

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DispatchRunnable
import com.drake.brv.utils.*
import util.ScreenUtils
import com.dormeren.app.R
import razerdp.basepopup.BasePopupWindow

@Suppress("FunctionName")
class GenderPopupWindow(
    context: Context,
    colorRes: Int,
    val onSelected: Function1<Any?, Unit>?
) : BasePopupWindow(context) {

    val recyclerView: RecyclerView = RecyclerView(context)

    init {
        // Horizontal padding only, leaving vertical spacing to the linear layout's own settings.
        recyclerView.setPadding(ScreenUtils.dpToPx(16), 0, ScreenUtils.dpToPx(16), 0)
        recyclerView.setBackgroundResource(R.drawable.round_18_solid_green2)
        recyclerView.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(recyclerView.context, colorRes))
        recyclerView.linear()
        recyclerView.divider(R.drawable.divider_1px_white_40)
        // The adapter is configured through GenderPickerLambda kind 0, which holds this popup for
        // click handling.
        recyclerView.setup(GenderPickerLambda(this, 0)).notifyDataSetChanged()
        // The runnable is stored in Y and run right away only when d is already set.
        val initRunnable = DispatchRunnable(29, this, recyclerView, false)
        Y = initRunnable
        if (d != null) {
            initRunnable.run()
        }
        g()
        // Width is the screen width less 32 dp, matching 16 dp margins each side; on a 1080 px
        // screen at 3x that is 984 px.
        h(ScreenUtils.screenWidth(context) - ScreenUtils.dpToPx(32))
        val offset = ScreenUtils.dpToPx(8)
        val config = c
        config.i0 = offset
        config.z0 = 2
        config.A0 = 1
        // 8388693 is Gravity.BOTTOM | Gravity.END
        config.h0 = 8388693
    }
}
