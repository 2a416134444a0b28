/*
 * Builds its view as a ComposeView instead of inflating a layout, so the whole tab is drawn by
 * Compose.
 */
package com.dormeren.app.ui.home.v2.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dormeren.app.base.BaseFragment
import homeui.HomeContent
import org.koin.androidx.compose.KoinAndroidContext

/** The home tab of MainActivity: the Compose home screen (HomeContent.screen), with this fragment as its lifecycle owner and
 * the running Koin as its view models' source. */
class HomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // KoinAndroidContext wraps the provider so Koin lookups inside HomeContent.screen
            // resolve. LocalLifecycleOwner makes lifecycle-aware collectors there follow this
            // fragment.
            setContent { KoinAndroidContext { CompositionLocalProvider(LocalLifecycleOwner provides this@HomeFragment, HomeContent.screen) } }
        }
}
