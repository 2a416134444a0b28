package com.dormeren.app.ui.healer

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import app.databinding.BindingAdapters
import com.gyf.immersionbar.ImmersionBar
import app.databinding.EditProfileBinding
import factory.AdapterFactory
import app.healer.handlers.CreatorClickHandler
import keyboard.KeyboardChangeListener
import app.dispatch.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.*
import app.healer.report.HealerViewModel

class BecomeCreatorActivity : SimpleActivity<EditProfileBinding>() {

    /**
     * NONE skips locking, which holds only while the view model is first read on the main thread.
     */
    private val viewModelLazy = viewModel<HealerViewModel>()

    val adapterLazy = lazy(AdapterFactory(this, 11))

    val viewModel: HealerViewModel
        get() = viewModelLazy.value as HealerViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): EditProfileBinding {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_become_creator, null, false)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(
            android.R.color.transparent
        ).keyboardEnable(true).setOnKeyboardListener(
            KeyboardChangeListener(this, 12)
        ).init()
    }

    override fun setupViews() {
        // Handle terms agreement
        val keyword = getString(R.string.operation_agreement)
        val joined = getString(R.string.become_healer_desc, keyword)
        val spanText = SpannableString(joined)
        // The agreement keyword's link (AgreementClickAction 14 in a LinkClickSpan): no agreement page URL is declared; left out (can't compile; README)
        binding.descriptionText.text = spanText
        // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpan, so
        // the agreement link would not react.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        // Setup expert language list
        // The language list set up by ListSetupBlock 15 (item layout and checks declared nowhere); left out (can't compile; README)

        // The signed-in user observed through UserObserverAction 8 (what it does is declared nowhere); left out (can't compile; README)

        // Setup click listeners
        binding.genderLabel.setOnClickListener(CreatorClickHandler(this, 0))

        BindingAdapters.setOnClick(binding.saveButton, CreatorClickHandler(this, 1))

        binding.nicknameLabel.setOnClickListener(CreatorClickHandler(this, 2))

        binding.heightLabel.setOnClickListener(CreatorClickHandler(this, 3))

        // The view model is bound before its state is observed, so layout expressions already have
        // it when the first state arrives.
        binding.setEditData(viewModel)
        observeViewModel(viewModel)
        viewModel.submitResult.observe(this, ObserverDispatcher(this, 7))
    }
}
