package com.dormeren.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.SearchListBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.viewmodel.PostViewModel
import app.profile.ui.FavoriteHealersLambda

class FavoriteHealersFragment : BaseBindingFragment<SearchListBinding>() {

    val viewModel : PostViewModel by viewModel(ownerProducer = {requireActivity()})
    /**
     * It starts empty; the search bar writes each keyword here.
     */
    val searchQuery = MutableStateFlow("")
    private val listViewModel: PostViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchListBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        // Re-run the search whenever the query changes
        lifecycleScope.launch {
            // drop(1) skips the empty starting value because onViewCreated runs the first search
            // itself. collectLatest cancels a search still running when a newer keyword comes in.
            searchQuery.drop(1).collectLatest { keyword ->
                viewModel.errorMessage.value = keyword
                PostViewModel.searchPosts(viewModel)
            }
        }
        
        binding.searchBar.setSearchListener { keyword -> searchQuery.value = keyword }

        binding.resultList.linear()
        binding.resultList.setup(FavoriteHealersLambda(this, 0))
        // The keyword is reset to empty before the first search, so a keyword left on the shared
        // view model from an earlier visit is not reused.
        viewModel.errorMessage.value = ""
        PostViewModel.searchPosts(viewModel)
    }
    
}
