/*
 * Prefills the email input with the session user's email, keeps the next button enabled only while
 * the trimmed text passes isValidEmail, and on tap sends that trimmed text to sendVerifyEmail. The
 * view model belongs to the host activity, so sibling fragments see the same instance.
 */
package com.dormeren.app.ui.profile

import app.bind.BindEmailViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.EditEmailInputBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.ui.UserSession

class EditEmailInputFragment : BaseBindingFragment<EditEmailInputBinding>() {

    val viewModel: BindEmailViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )

    private var isEditing: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EditEmailInputBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnNext.setOnClickListener {
            // Null text becomes an empty string, and surrounding spaces are trimmed before
            // sending.
            val email = binding.etInput.text?.toString()?.trim() ?: ""
            viewModel.sendVerifyEmail(email)
        }

        binding.etInput.doAfterTextChanged {
            val text = it?.toString()?.trim() ?: ""
            binding.btnNext.isEnabled = (isValidEmail(text))
        }

        // The text is set after the watcher is attached, so the prefilled email runs the watcher
        // and sets the button state at once; with no user the text is empty.
        with(binding) {
            val user = UserSession.currentUser()
            etInput.setText(user?.email ?: "")
        }
    }
}
