package com.dormeren.app.ui.home.v2.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.ui.callbacks.ComposeContentLambda
import com.dormeren.app.base.BaseFragment

/** The home tab of MainActivity: the Compose home screen (ComposeContentLambda kind 10), with this fragment as its lifecycle owner. */
class HomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { ComposeContentLambda(10, this@HomeFragment).invoke(currentComposer, 0) }
        }
}
