/*
 * A bottom dialog that shows the settings of a session about to start. The session type, channel,
 * duration and people count are read from the arguments and written into the layout. Tab changes
 * and the start button are handled by TabSelectionListener and ClickDispatcher, each given this
 * dialog. The dialog dismisses itself when paused.
 */
package com.dormeren.app.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.compose.callback.TabSelectionListener
import app.ui.callbacks.ClickDispatcher
import app.databinding.SessionBindingBase as DialogStartASessionBinding
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import app.live.room.LiveRoomViewModel
import app.healer.toHealerQuery
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healer.HealerQuery

class StartASessionDialogFragment : SimpleBottomDialog<DialogStartASessionBinding>() {

    val viewModel: app.live.room.LiveRoomViewModel by viewModel()
    private var sessionType: HealerQuery = HealerQuery.Recommended
    var channelId = ""
    private var timeMillis = 0L
    private var peopleCount = 0
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogStartASessionBinding {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_start_a_session, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Because of this, the dialog does not come back when the app returns from the background;
        // it has to be opened again with new arguments.
        dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get parameters from arguments
        val sessionTypeString = arguments?.getString("k_session_type") ?: ""
        sessionType = sessionTypeString.toHealerQuery()
        channelId = arguments?.getString("k_channel_id") ?: ""
        arguments?.getString("k_title")
        timeMillis = arguments?.getLong("k_time_str") ?: 0L
        // If the argument is missing, the count is 0. That count both chooses the plural form and
        // fills it in, so 3 gives the form for three with 3 in it.
        peopleCount = arguments?.getInt("k_people_count") ?: 0
        
        // Set up the UI with the passed parameters
        binding.setViewModel(sessionType)
        // The stored value is divided by 60 using integer division. For example, 150 shows as "2"
        // followed by the mins text.
        binding.tvTimes.text = String.format("%d ${getString(R.string.mins)}", timeMillis / 60)
        binding.tvPoepleCount.text = resources.getQuantityString(R.plurals.people_count, peopleCount, peopleCount)

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 1))
        
        // Set up button click handlers
        binding.btnStartNow.setOnClickListener(ClickDispatcher(this, 21))
    }

}
