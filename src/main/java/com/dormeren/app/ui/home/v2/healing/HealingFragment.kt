/*
 * Returns a ComposeView whose content is ui2's CheckInToolbar. It is wrapped in composition locals
 * that make this fragment the lifecycle owner and turn off the overscroll effect.
 */
package com.dormeren.app.ui.home.v2.healing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dormeren.app.base.BaseFragment
import ui2.CheckInToolbar

/**
 * The healing tab of MainActivity: the self-care screen (ui2's toolbar, its personal consultation and
 * group session tabs and their pager), with this fragment as its lifecycle owner and overscroll off.
 */
class HealingFragment : BaseFragment() {
    /**
     * The opt-in is needed because LocalOverscrollConfiguration is an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // Providing null removes the overscroll stretch or glow for every scrollable
                // inside CheckInToolbar.
                CompositionLocalProvider(
                    LocalLifecycleOwner provides this@HealingFragment,
                    LocalOverscrollConfiguration provides null,
                ) { CheckInToolbar() }
            }
        }
}
