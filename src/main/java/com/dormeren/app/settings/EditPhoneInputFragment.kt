package com.dormeren.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bind.BindPhoneViewModel
import app.databinding.InputFormBinding
import app.databinding.SearchFormBinding
import app.settings.actions.PhoneInputClickListener
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The phone number page: the country code (a click runs [clickCallback]), the number, and the button
 * that sends the SMS code (PhoneInputClickListener kind 0).
 */
class EditPhoneInputFragment : BaseBindingFragment<InputFormBinding>() {

    /** Shared with the activity, like the sheet that shows this page. */
    val viewModelLazy = viewModel<BindPhoneViewModel>(ownerProducer = { requireActivity() })

    /** Run on a click of the country code. */
    var clickCallback: (() -> Unit)? = null

    /** Whether the form holds all it needs; the confirm button follows it. */
    var inputComplete = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputFormBinding {
        val root = inflater.inflate(R.layout.fragment_phone_number_input, container, false)
        return SearchFormBinding(null, root, root.findViewById(R.id.btn_next), root.findViewById(R.id.hintView), root.findViewById(R.id.inputField))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setForm(viewModelLazy.value)
        binding.confirmButton.setOnClickListener(PhoneInputClickListener(this, 0))
        binding.hintView.setOnClickListener(PhoneInputClickListener(this, 1))
    }
}
