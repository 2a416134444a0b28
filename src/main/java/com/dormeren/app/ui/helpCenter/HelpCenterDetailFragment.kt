/*
 * Shows the answer to one help question and offers a way on to contact support.
 */
package com.dormeren.app.ui.helpCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.HelpCenterQuestionBinding
import com.dormeren.app.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.feedback3.SysSettingsViewModel
import app.alleria.AlleriaDispatchLambda
import app.dispatch2.ClickDispatcher

class HelpCenterDetailFragment : BaseBindingFragment<HelpCenterQuestionBinding>() {
    /**
     * Scoped to the activity, so this is the same SysSettingsViewModel the list fragment writes,
     * and a question picked there arrives here.
     */
    private val viewModel: SysSettingsViewModel by activityViewModel()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HelpCenterQuestionBinding(inflater.inflate(R.layout.fragment_help_center, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view's lifecycle, so no update reaches a destroyed view.
        viewModel.selectedQuestion.observe(viewLifecycleOwner) { AlleriaDispatchLambda(this, 5)(it) }
        binding.btnContactUs.setOnClickListener(ClickDispatcher(this, 9))
    }

}
