/*
 * Drives the post editor from the activity-scoped PublishViewModel, so the media list survives the
 * picker opening over it and changes the activity makes land here. setupViews binds the view model
 * and the editable flag, wires the buttons and the two horizontal lists, seeds the media list and
 * redraws it on every media change. openMentionSearch shows the user search sheet, whose picks
 * come back through EditPostMentionHandler.
 */
package com.dormeren.app.ui.post

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import app.databinding.PostEditorBinding
import app.post.callbacks.EditPostClickListener
import app.post.callbacks.EditPostMentionHandler
import app.post.callbacks.EditPostSetupHandler
import app.post.publish.PublishViewModel
import com.dormeren.app.feat.user.SearchUserDialog
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The post editor: text with #tags and @mentions, the chosen media (with an add button), the
 * location, the community rules link and publish. Its state lives in the activity's
 * [PublishViewModel].
 */
class EditPostFragment : BaseBindingFragment<PostEditorBinding>() {

    val viewModel: PublishViewModel by activityViewModel()

    /** The binding's editable flag (`setUser`): the media list, the location row and the title bar show while it is set. */
    val editable = ObservableBoolean(true)

    /** The location picker hands the chosen place here. */
    val onLocationSelected: (Any?) -> Unit = EditPostMentionHandler(this, 1)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PostEditorBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_edit_post, container, false)

    override fun setupViews() {
        binding.setAuthor(viewModel)
        binding.setUser(editable)
        // One EditPostClickListener class backs five views, told apart only by the index 0 to 4.
        binding.titleBar.setLeftListener(EditPostClickListener(this, 0))
        binding.tagContainer.setOnClickListener(EditPostClickListener(this, 1))
        binding.titleLabel.setOnClickListener { openMentionSearch() }
        binding.publishButton.setOnClickListener(EditPostClickListener(this, 2))
        // Looked up with safe calls, so a layout without these views simply gets no listeners for
        // them.
        binding.root.findViewById<android.view.View>(R.id.communityGuidelines)?.setOnClickListener(EditPostClickListener(this, 3))
        binding.root.findViewById<android.view.View>(R.id.btnLocation)?.setOnClickListener(EditPostClickListener(this, 4))
        binding.mediaList.linear(RecyclerView.HORIZONTAL).setup(EditPostSetupHandler(this, 3))
        binding.suggestionList.linear(RecyclerView.HORIZONTAL).setup(EditPostSetupHandler(this, 4))
        // The media list starts with only the add button (the footer).
        if (viewModel.media.value == null) viewModel.media.value = listOf(viewModel.footer)
        // The value is cast to a list of Any? so it can be handed to the adapter's models.
        viewModel.media.observe(viewLifecycleOwner) { binding.mediaList.models = it as List<Any?>? }
    }

    /**
     * The "@Mentions" label opens the user search sheet; the user picked there is mentioned in the
     * text ([EditPostMentionHandler] 0), as the location picker hands its place to kind 1.
     */
    fun openMentionSearch() {
        val fm = childFragmentManager
        // showNow commits a transaction, which cannot run after the state is saved, so a tap at
        // that point does nothing.
        if (fm.isStateSaved) return
        // showNow commits at once, so a quick second tap finds the tag and no second sheet opens.
        if (fm.findFragmentByTag("SearchUserDialog") == null) {
            val dialog = SearchUserDialog()
            dialog.adapter = EditPostMentionHandler(this, 0)
            dialog.showNow(fm, "SearchUserDialog")
        }
    }

    /** Close leaves the editor. */
    fun onCloseClick() {
        requireActivity().finish()
    }
}
