/*
 * Shows the ranking rules by binding RankRule data from a RankViewModel's resultState, sharing
 * that view model with a live MainActivity.
 */
package com.dormeren.app.feat.rank

import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dormeren.app.App
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.home.MainActivity
import app.databinding.RankRuleBaseBinding
import app.network.ContentState
import app.rank.viewmodel.RankViewModel

class RankRuleActivity : SimpleActivity<RankRuleBaseBinding>() {

    // Shares the view model of the running MainActivity when there is one
    private val viewModelLazy = (App.mainActivityRef?.get() as MainActivity?).let { activity ->
        lazy(LazyThreadSafetyMode.NONE) {
            (activity ?: this).getViewModel<RankViewModel>()
        }
    }

    override fun createBinding() = RankRuleBaseBinding.inflate(layoutInflater)

    override fun setupViews() {
        viewModelLazy.value.resultState.observe(this) { result ->
            if (result is ContentState) {
                binding.rule = result.data
            }
        }

        // Loads only when no content is held yet, so a shared view model that already has rules
        // skips the request; the observer registered above receives the reload result.
        if (viewModelLazy.value.resultState.value !is ContentState) {
            viewModelLazy.value.reload()
        }
    }
}
