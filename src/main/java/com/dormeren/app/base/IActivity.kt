package com.dormeren.app.base

import androidx.appcompat.app.AppCompatActivity
import app.base.BaseViewModel
import app.dispatch.ObserverDispatcher
import com.dormeren.app.widgets.LoadingDialog

/** Activity that shows the loading dialog and the messages of the view models it observes. */
abstract class IActivity : AppCompatActivity() {
    private val loadingDialog by lazy { LoadingDialog(this) }

    fun showLoadingDialogDefault(isShow: Boolean) {
        if (isShow) loadingDialog.show(true, null) else loadingDialog.dismiss()
    }

    open fun observeViewModel(viewModel: BaseViewModel) {
        viewModel.resourceLive.observe(this, ObserverDispatcher(this, 1))
    }
}
