/*
 * Shows a paged list for a user whose guid comes from the intent, falling back to the signed-in
 * uid. It configures the recycler, sets the service view model's inputs, starts its request, and
 * binds the view model as page state.
 */
package com.dormeren.app.ui.healer

import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import androidx.recyclerview.widget.RecyclerView
import app.compose.callback.ConfigBlock
import app.databinding.PageListBinding2
import com.drake.brv.BindingAdapter
import handlers.ResultHandler
import com.drake.brv.utils.*
import app.healer.report.ServiceListContinuation
import app.healer.report.ServiceViewModel
import app.profile.ui.UserSession
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewsActivity : SimpleActivity<PageListBinding2>() {

    /**
     * Koin delegate; the view model is resolved on the first value read.
     */
    val viewModelLazy: Lazy<Any> = viewModel<ServiceViewModel>()
    override fun createBinding(): PageListBinding2 = PageListBinding2.inflate(layoutInflater)
    override fun setupViews() {
        binding!!.recyclerView.setup(ConfigBlock(19) as BindingAdapter.(RecyclerView) -> Any?)
        val viewModel = viewModelLazy.value as ServiceViewModel
        val guid = intent.getStringExtra("k_guid") ?: UserSession.uid()
        viewModel.serviceName = guid
        // The keyword is reset before the request is launched.
        viewModel.searchKeyword.value = ""
        viewModel.launchRequest(ServiceListContinuation(viewModel, null), ResultHandler(viewModel, 17))
        binding!!.pageState = viewModelLazy.value as ServiceViewModel
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
