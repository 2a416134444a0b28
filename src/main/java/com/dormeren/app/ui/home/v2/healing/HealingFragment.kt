package com.dormeren.app.ui.home.v2.healing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.ui.callbacks.ComposeContentLambda
import com.dormeren.app.base.BaseFragment

/** The healing tab of MainActivity: the Compose healing screen (ComposeContentLambda kind 7), with this fragment as its lifecycle owner. */
class HealingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { ComposeContentLambda(7, this@HealingFragment).invoke(currentComposer, 0) }
        }
}
