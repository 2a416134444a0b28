/*
 * Fragment hosting the Compose AutoScrollLiveCover screen, fed by a LiveRoomViewModel that is
 * shared with MainActivity when possible.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dormeren.app.App
import com.dormeren.app.base.BaseFragment
import com.dormeren.app.ui.home.MainActivity
import app.live.room.LiveRoomViewModel

class AutoScrollLiveCoverFragment : BaseFragment() {
    // Shares the main screen's view model while MainActivity is alive
    private val liveViewModel: LiveRoomViewModel by run {
        val activity = App.activityRef?.get() as MainActivity?
        if (activity != null) {
            lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<LiveRoomViewModel>() }
        } else {
            activityViewModels<LiveRoomViewModel>()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is the fragment's whole view.
        return ComposeView(requireContext()).apply {
            setContent {
                AutoScrollLiveCover(liveViewModel)
            }
        }
    }
}
