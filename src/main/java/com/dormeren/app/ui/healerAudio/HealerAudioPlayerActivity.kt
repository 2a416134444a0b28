/*
 * Shows the audio player page in a ComposeView. If the k_item extra is present, it selects that
 * audio by id in a coroutine tied to this activity's lifecycle. Back finishes the screen and moves
 * the task to the background.
 */
package com.dormeren.app.ui.healerAudio

import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseActivity
import app.ui.player.HealerAudioViewModel
import app.ui.player.selectAudioById
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HealerAudioPlayerActivity : BaseActivity() {
    // Share the view model of the running MainActivity if there is one, else own it
    private val viewModel: HealerAudioViewModel by run {
        // Which activity supplies the view model is decided once, when this object is built; the
        // view model itself is fetched only on first use.
        val activity = App.mainActivityRef?.get()
        if (activity != null) {
            lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<HealerAudioViewModel>() }
        } else {
            lazy(LazyThreadSafetyMode.NONE) { getViewModel<HealerAudioViewModel>() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this)
        composeView.setContent { AudioPlayerPage(viewModel) }
        composeView.setBackgroundResource(R.drawable.bg_main)
        setContentView(composeView)
        intent.getStringExtra("k_item")?.let { lifecycleScope.launch { viewModel.selectAudioById(it) } }
        onBackPressedDispatcher.addCallback(this) {
            finish()
            moveTaskToBack(true)
        }
    }
}
