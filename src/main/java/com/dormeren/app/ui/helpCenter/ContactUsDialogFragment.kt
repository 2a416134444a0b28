/*
 * Builds the bottom-sheet form for contacting support and prepares its media grid. The picked
 * media come from ContactUsViewModel, gain an add-item placeholder while below the limit, and are
 * written back before the list is bound, so the view and the view model see the same list.
 */
package com.dormeren.app.ui.helpCenter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import com.luck.picture.lib.entity.LocalMedia
import app.databinding.ContactUsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch.ObserverDispatcher
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.support.ContactUsSetupLambda
import app.feedback3.ContactUsViewModel

class ContactUsDialogFragment : SimpleBottomDialog<ContactUsBinding>() {

    override fun getThemeResId(): Int? = -1

    val viewModel: ContactUsViewModel by viewModel()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ContactUsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        // Keep only the picked media and append the add-item placeholder while below the limit
        val mediaList = viewModel.mediaList.getValue()?.filterIsInstance<LocalMedia>()
            ?.toMutableList<Any>() ?: ArrayList()
        // With maxImageCount 3, two picked images give three entries, the last being the
        // placeholder; three images give exactly three, with no placeholder.
        if (mediaList.size < viewModel.maxImageCount) {
            mediaList.add(viewModel.footer)
        }
        viewModel.mediaList.setValue(mediaList)
        // The models are read back from the view model, so the grid shows the list stored just
        // above.
        binding.itemList.setup(ContactUsSetupLambda(this)).models = viewModel.mediaList.getValue()

        // A sent form closes the sheet; a failure's message is shown by observeViewModel below.
        viewModel.submitResult.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))
        observeViewModel(viewModel)
    }
}
