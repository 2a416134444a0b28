/*
 * Shows a screen made of a title bar whose behaviour comes from setupFinish;
 * PaymentContentActivity adds it when the extra is "pix".
 */
package com.dormeren.app.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.SimpleTitleBinding
import views.setupFinish

class PixAddFragment : BaseBindingFragment<SimpleTitleBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SimpleTitleBinding {
        return SimpleTitleBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // onViewCreated runs after createBinding, so binding is ready here.
        binding.titleBar.setupFinish()
    }
}
