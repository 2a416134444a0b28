/*
 * Full-screen Compose list of top shows, opened on DEFAULT_TAB over the main background drawable.
 * After creation it listens for the "k_live_deleted" bus event and subscribes the activity to its
 * list view model. It also holds a host live-state view model.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.dispatch.TaggedLiveDataObserver
import app.elrotro.LiveListViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseActivity
import com.dormeren.app.ui.home.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopShowsActivity : BaseActivity() {

    val viewModel by viewModel<LiveListViewModel>()

    // 优先使用主页Activity持有的ViewModel，主页不存在时使用自身的
    private val hostState: HostLiveStateViewModel by
        (App.mainActivityRef?.get() as MainActivity?)?.viewModel<HostLiveStateViewModel>()
            ?: viewModel<HostLiveStateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ComposeView(this).apply {
            setContent {
                TopShowsComposeScreen(DEFAULT_TAB)
            }
        }
        view.setBackgroundResource(R.drawable.bg_main)
        setContentView(view)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Bound to this activity's lifecycle, so the bus observer is removed when it is destroyed.
        LiveEventBus.get("k_live_deleted", Any::class.java)
            .observe(this, TaggedLiveDataObserver(this, 11))

        observeViewModel(viewModel)
    }

    companion object {
        /**
         * Zero selects the first tab.
         */
        const val DEFAULT_TAB = 0
    }
}
