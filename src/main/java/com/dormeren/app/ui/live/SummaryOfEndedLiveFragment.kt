/*
 * Shows the summary of a finished live broadcast as Compose content, with a view model scoped to
 * this fragment.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.R
import androidx.compose.ui.platform.ComposeView
import com.dormeren.app.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SummaryOfEndedLiveFragment : BaseFragment() {

    private val summaryViewModel by viewModel<SummaryOfEndedLiveViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // False tells ComposeView not to consume window insets, so they stay available to
            // other views in the hierarchy.
            setTag(R.id.consume_window_insets_tag, false)
            setContent {
                SummaryOfLiveContent()
            }
        }
    }
}
