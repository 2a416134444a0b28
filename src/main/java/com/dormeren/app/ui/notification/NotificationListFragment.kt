/*
 * Renders the notification list through Compose and hands NotificationListScreen a
 * NotificationViewModel resolved by Koin.
 */
package com.dormeren.app.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dormeren.app.App
import com.dormeren.app.base.BaseFragment
import app.notification.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationListFragment : BaseFragment() {

    // App.c 可能为 null，或其引用的 Activity 已被回收
    private val viewModel by App.c?.get().let { mainActivity ->
        if (mainActivity != null) {
            // The owner is picked once, when the fragment is constructed. If App.c?.get() returns
            // an object, the view model is scoped to that object, so other callers using that
            // owner get the same instance.
            mainActivity.viewModel<NotificationViewModel>()
        } else {
            // Otherwise it falls back to a view model scoped to this fragment alone.
            viewModel<NotificationViewModel>()
        }
    }

    /**
     * The fragment's whole UI is this ComposeView, and the lazy viewModel is first resolved when
     * the composition runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                NotificationListScreen(viewModel)
            }
        }
    }
}
