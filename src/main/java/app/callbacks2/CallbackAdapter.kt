package app.callbacks2

import com.dormeren.app.settings.SettingsFragment
import com.dormeren.app.ui.home.HomePrivateProfileFragment
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionLiveActivity
import app.media2.Navigator
import app.viewmodel.loadProfile
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * One adapter serves several callback interfaces. Each method casts target to the type it needs,
 * and kind picks the branch in onShareTarget and onConfirmResult.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : app.ui.dialog.ConfirmCallback, TabLayoutMediator.TabConfigurationStrategy,
    ExpandableTextView.OnLinkClickListener {

    // a: a library callback's internals (shrunk sq.f0 / z8 types), left out (can't compile; README)
    // upload: Google datatransport CctTransportBackend internals (gzip log upload), left out (can't compile; README)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val titles = target as Array<String>
        // position must be a valid index into titles.
        tab.setText(titles[position])
    }

    // createTrackSelections: media3 track-selection internals, left out (can't compile; README)
    // logSession: a library's session-file internals (shrunk un.a_2), left out (can't compile; README)

    override fun onLinkClickListener(link: Any?) = onShareTarget(1, link as String?)

    fun onShareTarget(w: Int, s: String?) {
        // Kind 0 opens the URL from the fragment's context, and any other kind uses the activity.
        // Only w == 1 is handled, and s must then be non-null.
        when(kind){
            0->{
                when(w){
                    1 -> Navigator.openUrl((target as HomePrivateProfileFragment).requireContext(), s!!)
                }
            }
            else->{
                when(w){
                    1 -> Navigator.openUrl((target as GroupSessionDetailActivity), s!!)
                }
            }
        }

    }

    override fun onConfirm(e: Boolean) {
        when(kind){

            // Kind 4 reloads the profile when the dialog is declined. Any other kind, on confirm,
            // calls x on the live view model and closes the activity.
            4 -> {
                (target as SettingsFragment).apply {
                    if(!e){
                        val profileViewModel = viewModel
                        profileViewModel.setLoading(true)
                        profileViewModel.load({ profileViewModel.profileRepository.executeForApiResult { profileViewModel.loadProfile() } }, app.viewmodel.AccountActionHandler(profileViewModel, 1))
                    }
                }
            }
            else->{
                (target as GroupSessionLiveActivity).apply{
                    if(e){
                        liveViewModel.release()
                        finish()
                    }
                }
            }
        }
    }
    // fetchAsync: razerdp BasePopup loader internals, left out (can't compile; README)
}
