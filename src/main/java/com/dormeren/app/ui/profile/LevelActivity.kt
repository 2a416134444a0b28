/*
 * Shows level information. It inflates a data-binding layout, sets up the title bar's finish
 * behaviour, observes profileState and then asks the view model to load the level. The check for a
 * live main activity runs when this activity object is constructed, while the view model itself is
 * fetched only on first access in setupViews.
 */
package com.dormeren.app.ui.profile

import androidx.databinding.ViewDataBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.home.MainActivity
import app.databinding.LevelInfoBinding
import app.binding.holder.RootProvider
import app.viewmodel.ProfileViewModel2
import app.viewmodel.loadLevel
import app.dispatch.ObserverDispatcher
import views.setupFinish

class LevelActivity : SimpleActivity<LevelInfoBinding>() {

    // Uses the main activity's scope while it is still alive
    val viewModel: ProfileViewModel2 by (App.mainActivityRef?.get() as MainActivity?).let { activity ->
        if (activity != null) {
            // LazyThreadSafetyMode.NONE adds no locking, so first access is expected from a single
            // thread, here setupViews.
            lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<ProfileViewModel2>() }
        } else {
            lazy(LazyThreadSafetyMode.NONE) { getViewModel<ProfileViewModel2>() }
        }
    }

    override fun createBinding(): RootProvider =
        androidx.databinding.DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.activity_level, null, false, null) as LevelInfoBinding

    override fun setupViews() {
        val simpleTitle = binding!!.titleBar
        simpleTitle.setupFinish()
        // The observer is registered before loadLevel so the state change it triggers is delivered
        // to this screen.
        viewModel.profileState.observe(this, ObserverDispatcher(this, 6))
        viewModel.loadLevel()
    }

}
