package com.dormeren.app.feat.rank

import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.home.MainActivity
import app.databinding.RankUserBinding
import app.network.ContentState
import app.rank.viewmodel.RankViewModel
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class RankListActivity : SimpleActivity<RankUserBinding>() {

    // Shares the view model of the running MainActivity when there is one
    private val viewModelLazy = (App.mainActivityRef?.get() as MainActivity?).let { activity ->
        lazy(LazyThreadSafetyMode.NONE) {
            // The MainActivity is read once at construction; if it is gone, this activity owns a
            // fresh view model that is lost on finish.
            // Both rank screens build the view model this way, so under a live MainActivity they
            // share one RankViewModel and its loaded state.
            (activity ?: this).getViewModel<RankViewModel>()
        }
    }

    override fun createBinding() = RankUserBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.rankList.setup {
            itemResId(R.layout.item_user_rank)
            initialize {
                val userIncome: TextView = getView(R.id.userIncome)
                // Only the row at model position 0 gets its income view selected, which lets the
                // layout style the top entry differently.
                userIncome.isSelected = modelPosition == 0
            }
        }

        viewModelLazy.value.rankState.observe(this) { result ->
            if (result is ContentState) {
                // Loading and error states are ignored, so the list keeps its last rows until new
                // content arrives.
                binding.rankList.models = result.data?.rankList
            }
        }

        // Unlike the rule screen, this refreshes on every open even if ranks are already loaded.
        viewModelLazy.value.refreshRank()
    }
}
