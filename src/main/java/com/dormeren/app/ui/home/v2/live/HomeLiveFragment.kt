/*
 * Shows a Compose UI built by HomeLiveContent from a Koin-provided view model. Once the view
 * exists, it listens on the app-wide LiveEventBus channel k_live_deleted and passes each deleted
 * id string to the view model's onLiveDelete.
 */
package com.dormeren.app.ui.home.v2.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dormeren.app.base.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeLiveFragment : BaseFragment() {

    val viewModel: HomeLiveViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The UI is built entirely in Compose, from the view model's state lists.
        return ComposeView(inflater.context).apply {
            setContent {
                HomeLiveContent(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, so delivery
        // follows the fragment's lifecycle rather than its view's.
        LiveEventBus.get("k_live_deleted", String::class.java)
            .observe(this) { liveId ->
                viewModel.onLiveDelete(liveId)
            }
    }

}
