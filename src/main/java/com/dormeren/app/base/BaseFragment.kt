/*
 * Gives fragments a loading dialog, a way to hide the keyboard, and a hook that hands a view
 * model's resource updates to an ObserverDispatcher while the fragment's view lives.
 */
package com.dormeren.app.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.dispatch.ObserverDispatcher
import com.dormeren.app.widgets.LoadingDialog

/** Fragment that shows the loading dialog and the messages of the view models it observes. */
open class BaseFragment : Fragment() {
    private var loadingDialog: LoadingDialog? = null

    fun setLoading(isLoading: Boolean = true, cancelable: Boolean = true, text: String? = null) {
        // The dialog is built on the first show and reused after that, so cancelable and text are
        // applied again on every show.
        if (isLoading) {
            (loadingDialog ?: LoadingDialog(requireContext()).also { loadingDialog = it }).show(cancelable, text)
        } else {
            loadingDialog?.dismiss()
        }
    }

    /** Hides the soft keyboard shown for this fragment's window. */
    fun hideSoftInput() {
        // Takes the fragment's root view, else the activity's focused view; with neither attached
        // there is no token and nothing is hidden.
        val token = (view ?: activity?.currentFocus)?.windowToken ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    open fun observeViewModel(viewModel: BaseViewModel) {
        // Call only once the view exists (from onViewCreated on), since viewLifecycleOwner throws
        // before that.
        viewModel.resourceLive.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
    }
}
