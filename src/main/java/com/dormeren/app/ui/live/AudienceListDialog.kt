/*
 * Bottom sheet at 70% of the screen height listing the room's audience; the layout's data binding
 * gets the activity-shared LiveRoomViewModel2 before loadAudienceList is called.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.OrderListBinding
import app.live.room.LiveRoomViewModel2
import app.live2.AudienceListLambda
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import util.ScreenUtils
import kotlin.math.roundToInt

class AudienceListDialog : SimpleBottomDialog<OrderListBinding>() {

    private val audienceViewModel by activityViewModels<LiveRoomViewModel2>()
    /**
     * Rounded to whole pixels, so a 2400-pixel screen gives 1680.
     */
    override fun getDialogHeight(): Int? {
        return (ScreenUtils.getScreenHeight(requireContext()) * 0.7).roundToInt()
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): OrderListBinding {
        return OrderListBinding.inflate(inflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = binding.audienceList
        list.linear()
        // AudienceListLambda configures the list's adapter and is given this dialog.
        list.setup(AudienceListLambda(this))
        // 绑定ViewModel
        binding.viewModel = audienceViewModel
        // Each time the view is created, the audience list is loaded again.
        audienceViewModel.loadAudienceList()
    }
}
