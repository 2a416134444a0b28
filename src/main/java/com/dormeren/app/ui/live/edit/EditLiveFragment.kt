/*
 * Shows the live-edit form by inflating the ChoiceFormBinding layout and binding it to a
 * Koin-provided LiveEditViewModel. Clicks and LiveData updates go through indexed listener and
 * dispatcher objects that each receive this fragment. onViewCreated wires all of this after the
 * base class has created the binding. The picker dialog is built on first request and then reused.
 */
package com.dormeren.app.ui.live.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.getViewModel

import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.gyf.immersionbar.ImmersionBar

import app.databinding.ChoiceFormBinding
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.MenuItem
import app.dispatch.ObserverDispatcher
import app.live.editor.LiveEditClickListener
import app.live.editor.LiveEditMediaListener
import app.live.room.LiveEditViewModel

import kotlin.LazyThreadSafetyMode

class EditLiveFragment : BaseBindingFragment<ChoiceFormBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChoiceFormBinding {
        return ChoiceFormBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * Resolved on first access without synchronization, so it should only be read on the main
     * thread; its first use is in onViewCreated.
     */
    val viewModel: LiveEditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LiveEditViewModel>()
    }

    private var pickerDialog : BottomMenuDialog? = null

    fun showPickerDialog() {
        // Built once and cached, so repeated calls show the same dialog with the same album and
        // take-a-photo entries.
        if (pickerDialog == null) {
            val activity = requireActivity()
            var menus: List<MenuItem> = arrayOf(MenuItem(
                R.string.choose_from_album,
                getString(R.string.choose_from_album)
            ), MenuItem(
                R.string.take_a_photo,
                getString(R.string.take_a_photo)
            )
            ).toList()

            pickerDialog = BottomMenuDialog(
                activity,
                menus,
                LiveEditMediaListener(this, 2)
            )
        }
        pickerDialog?.show()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).keyboardEnable(true).init()

        binding.run {

            rootFrame.setOnClickListener(LiveEditClickListener(this@EditLiveFragment, 0))
            titleView.setOnClickListener(LiveEditClickListener(this@EditLiveFragment, 1))
            labelOne.setOnClickListener(LiveEditClickListener(this@EditLiveFragment, 2))
            labelThree.setOnClickListener(LiveEditClickListener(this@EditLiveFragment, 3))
            frameThree.setOnClickListener(LiveEditClickListener(this@EditLiveFragment, 4))
            labelTwo.setOnClickListener(LiveEditClickListener(this@EditLiveFragment, 5))

            // Binds the view model to the layout's choice variable before observing it.
            choice = viewModel
            observeViewModel(viewModel)
        }

        // Tied to viewLifecycleOwner, so the observer detaches when the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 18))

    }
}
