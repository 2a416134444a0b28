/*
 * Hosts a Compose view inside a fragment and, once the view exists, passes a room view model to
 * the base class for observation. The room view model is scoped to this fragment. The main view
 * model is resolved at the activity level, preferring the main activity when it is still
 * reachable.
 */
package com.dormeren.app.ui.live.luckyDraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dormeren.app.App
import com.dormeren.app.base.BaseFragment
import com.dormeren.app.ui.home.MainViewModel
import app.live.room.LiveRoomViewModel2
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LuckyDrawFragment  : BaseFragment() {
    /**
     * viewModel() ties this instance to the fragment, so each fragment gets its own and it is
     * cleared with the fragment.
     */
    private val viewModel: LiveRoomViewModel2 by viewModel()

    // Uses the main activity's view model while it is alive, else the host activity's
    private val mainViewModel: MainViewModel by (App.mainActivityRef?.get()?.viewModel<MainViewModel>()
        ?: activityViewModel<MainViewModel>())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // 创建 ComposeView，作为 Fragment 的"插座"
        return ComposeView(requireContext()).apply {
            setContent {
                // ChannelListScreen(): the lucky-draw screen is declared nowhere and no caller shows its content - left out (can't compile; README)
            }
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This is called after super.onViewCreated, when the fragment's view and its lifecycle
        // already exist.
        observeViewModel(viewModel)
    }
}
