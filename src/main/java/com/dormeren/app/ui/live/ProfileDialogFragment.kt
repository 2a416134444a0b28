/*
 * Bottom dialog that shows a Compose profile screen for the user whose id arrives in the "k_guid"
 * argument. Its view models are resolved from the host activity, so the dialog shares their state
 * with it. The profile and balance models are passed to the screen. Once the view exists, the
 * profile model is also handed to the activity's observeViewModel.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.balance.BalanceViewModel
import app.data.repo.FriendshipViewModel
import com.dormeren.app.base.IActivity
import com.dormeren.app.base.SimpleComposeBottomDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * 个人信息弹窗
 */
class ProfileDialogFragment : SimpleComposeBottomDialogFragment() {

    private val profileViewModel by activityViewModel<app.profile.PageProfileModel>()

    private val balanceViewModel by activityViewModel<BalanceViewModel>()

    private val followViewModel by activityViewModel<FriendshipViewModel>()
    // val actionViewModel by activityViewModel<ProfileActionViewModel>(): declared nowhere and read by nothing - left out (can't compile; README)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument bundle and a missing key both give an empty id.
        val guid = arguments?.getString("k_guid", "") ?: ""
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the dialog's view tree lifecycle is destroyed, not
            // when the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProfileComposeScreen(guid, profileViewModel, balanceViewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast means an activity that is not an IActivity simply gets no observation,
        // with no error.
        val activity = requireActivity() as? IActivity
        activity?.observeViewModel(profileViewModel)
    }
}
