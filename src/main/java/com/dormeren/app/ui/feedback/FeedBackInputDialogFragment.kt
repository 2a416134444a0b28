/*
 * Bottom dialog for typing feedback, bound to the FeedbackViewModel scoped to the host activity so
 * it edits the same model the activity reads. Opening raises the keyboard on the input field;
 * tapping the clear button or the title dismisses it.
 */
package com.dormeren.app.ui.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.databinding.SearchBarBinding
import app.feedback2.FeedbackViewModel
import com.dormeren.app.base.SimpleBottomDialog
import com.dormeren.app.R
import keyboard.showKeyboard
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FeedBackInputDialogFragment : SimpleBottomDialog<SearchBarBinding>() {

    // 与宿主 Activity 共享的 ViewModel
    private val viewModelLazy = activityViewModel<FeedbackViewModel>()

    override fun dismiss() {
        // Hides the keyboard raised in onViewCreated before closing, using the input field's
        // window token.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
        super.dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SearchBarBinding {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_feed_back_input, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading the lazy value fetches the instance held by the host activity's ViewModel store.
        binding.item = viewModelLazy.value

        binding.clearButton.setOnClickListener {
            dismiss()
        }

        binding.titleView.setOnClickListener {
            dismiss()
        }

        // 弹出输入框软键盘
        requireContext().showKeyboard(binding.inputField)
    }
}
