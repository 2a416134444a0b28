package com.dormeren.app.ui.healer

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import app.databinding.BindingAdapters
import com.gyf.immersionbar.ImmersionBar
import app.databinding.ProfileFormBindingBase
import factory.AdapterFactory
import app.ui.dialog.BottomMenuDialog
import app.healer.handlers.HealerClickListener
import app.healer.handlers.BecomeHealerListener
import app.healer.handlers.HealerMediaHandler
import app.dispatch.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.*
import app.healer.report.BecomeHealerViewModel

class BecomeHealerActivity : SimpleActivity<ProfileFormBindingBase>() {

    var expertAdapter: BottomMenuDialog? = null

    private val viewModelLazy = viewModel<BecomeHealerViewModel>()

    val adapterLazy = lazy(AdapterFactory(this, 12))

    val viewModel: BecomeHealerViewModel
        get() = viewModelLazy.value as BecomeHealerViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): ProfileFormBindingBase {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_become_healer, null, false)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false) // White status bar icons
            .statusBarColor(android.R.color.transparent).keyboardEnable(true).setOnKeyboardListener(
                BecomeHealerListener(this, 0)
            ).init()
    }

    override fun setupViews() {
        // Handle terms agreement
        val keyword = getString(R.string.operation_agreement)
        val joined = getString(R.string.become_healer_desc, keyword)
        val spanText = SpannableString(joined)
        // The agreement keyword's link (AgreementClickAction 14 in a LinkClickSpan): no agreement page URL is declared; left out (can't compile; README)
        binding.descriptionText.text = spanText
        // Needed for taps on the span to reach its click action; without it the link is inert.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        // Setup expert lists
        // The two expert lists and the language list set up by ListSetupBlock 17/17/16 (item layouts and checks declared nowhere); left out (can't compile; README)

        // The signed-in user observed through UserObserverAction 9 (what it does is declared nowhere); left out (can't compile; README)

        // Setup click listeners
        binding.countryText.setOnClickListener(HealerClickListener(this, 0))

        binding.hintText.setOnClickListener(HealerClickListener(this, 1))

        // Tags are set up before the submit listener, so the media list exists before any click
        // can reach it.
        initTags()

        BindingAdapters.setOnClick(binding.submitButton, HealerClickListener(this, 2))

        binding.errorText.setOnClickListener(HealerClickListener(this, 3))

        binding.counterText.setOnClickListener(HealerClickListener(this, 4))

        binding.setFormModel(viewModel)
        observeViewModel(viewModel)
        viewModel.healerResult.observe(this, ObserverDispatcher(this, 8))
    }

    private fun initTags() {
        // The layout manager is set before setup, so the adapter attaches to a horizontal list.
        binding.photoList.linear(RecyclerView.HORIZONTAL)
        binding.photoList.setup(HealerMediaHandler(this, 2))
    }
}
