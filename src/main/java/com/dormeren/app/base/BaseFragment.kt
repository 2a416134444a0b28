package com.dormeren.app.base

import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.dispatch.ObserverDispatcher
import com.dormeren.app.widgets.LoadingDialog

/** Fragment that shows the loading dialog and the messages of the view models it observes. */
open class BaseFragment : Fragment() {
    private var loadingDialog: LoadingDialog? = null

    fun setLoading(isLoading: Boolean = true, cancelable: Boolean = true, text: String? = null) {
        if (isLoading) {
            (loadingDialog ?: LoadingDialog(requireContext()).also { loadingDialog = it }).show(cancelable, text)
        } else {
            loadingDialog?.dismiss()
        }
    }

    open fun observeViewModel(viewModel: BaseViewModel) {
        viewModel.resourceLive.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
    }
}
