/*
 * Collects a new title and description for a live as the user types, then submits them from a
 * coroutine. Each text change writes into the title and description LiveData. The submit tap hands
 * the whole fragment to EditLiveSubmitCoroutine, with those values, media and channelId on it.
 */
package com.dormeren.app.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.live.room.LiveEditViewModel
import app.order.actions.EditLiveSubmitCoroutine
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sheet that edits a scheduled live's title and description (the live's channel comes as "k_channel_id");
 * a successful edit closes it, and LiveEditViewModel posts the "k_live_edite" event the order list reloads on.
 */
class EditLiveDialogFragment : SimpleBottomDialog<ViewBinding>() {

    /**
     * Kept as the Lazy itself rather than as a delegate, so the view model is created on the first
     * .value read.
     */
    val viewModel: Lazy<LiveEditViewModel> = viewModel()

    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()

    /** The new cover picked for the live; null keeps the current one. */
    var media: LocalMedia? = null

    /**
     * Read from the arguments on every access; empty when the argument is absent.
     */
    val channelId: String get() = arguments?.getString("k_channel_id").orEmpty()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_edit_live, container, false)
        // The inflated view is wrapped in a ViewBinding whose root is that view, which is all the
        // base dialog receives.
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<android.widget.EditText>(R.id.editLiveTitle).doAfterTextChanged { title.value = it?.toString() }
        view.requireViewById<android.widget.EditText>(R.id.editLiveDescription).doAfterTextChanged { description.value = it?.toString() }
        view.requireViewById<View>(R.id.editLiveSubmit).setOnClickListener {
            // lifecycleScope cancels the submit if the fragment is destroyed while it runs.
            lifecycleScope.launch { EditLiveSubmitCoroutine(this@EditLiveDialogFragment) }
        }
    }
}
