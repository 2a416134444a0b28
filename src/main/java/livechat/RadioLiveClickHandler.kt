/*
 * Handles one click on the live broadcast screen according to the click type fixed at
 * construction, reading the role and broadcast data from the fragment's view model. Sharing,
 * dialogs and exit all act through the hosting fragment and its activity. Types 0 to 2 call
 * requireActivity, which throws if the fragment is not attached, so those clicks must only arrive
 * while it is attached.
 */
package livechat

import android.view.View
import com.dormeren.app.R
import com.dormeren.app.ui.live.AudienceListDialog
import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import app.live3.AudienceRole
import app.live3.HostRole
import app.share.ShareUtils
import app.ui.dialog.MenuItem

/**
 * Handles user interaction on the live broadcast session.
 *
 * Supports share, audience list, report, and exit.
 *
 * Click types:
 * - 0 = Share live broadcast via ShareUtils
 * - 1 = Open audience list dialog
 * - 2 = Open audience list dialog
 * - 3 = Show report menu unless the user is the host
 * - else = Exit flow (host ends the live, audience leaves, other roles refresh the channel)
 */
class RadioLiveClickHandler(
    val fragment: RadioLiveStateFragment,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // Nothing is shared until the live data holds a loaded broadcast; a null value or
                // null data turns the click into a no-op.
                val broadcast = fragment.viewModel.currentBroadcastLive.value?.data
                if (broadcast != null) {
                    ShareUtils.shareLive(fragment.requireActivity(), broadcast)
                }
            }
            1 -> {
                val fm = fragment.requireActivity().supportFragmentManager
                // A destroyed manager cannot show dialogs, so the click is dropped; the tag lookup
                // keeps a second tap from stacking another audience list.
                if (!fm.isDestroyed) {
                    val existing = fm.findFragmentByTag("AudienceListDialog")
                    if (existing != null) {
                        existing as? AudienceListDialog
                    } else {
                        AudienceListDialog().showNow(fm, "AudienceListDialog")
                    }
                }
            }
            // Type 2 runs the same steps as type 1, so both paths reach a single audience list
            // tagged AudienceListDialog.
            2 -> {
                val fm = fragment.requireActivity().supportFragmentManager
                if (!fm.isDestroyed) {
                    val existing = fm.findFragmentByTag("AudienceListDialog")
                    if (existing != null) {
                        existing as? AudienceListDialog
                    } else {
                        AudienceListDialog().showNow(fm, "AudienceListDialog")
                    }
                }
            }
            3 -> {
                if (fragment.viewModel.roleLive.value != HostRole.HOST) {
                    val menus = ArrayList<MenuItem>()
                    menus.add(MenuItem(R.string.report_verb, fragment.getString(R.string.report_verb), R.color.c_red))
                    fragment.menuDialog.setMenuList(menus)
                    fragment.menuDialog.show()
                }
            }
            else -> {
                // Outside an ongoing live, every role leaves through back navigation without
                // touching the session.
                if (fragment.viewModel.isOngoingLive()) {
                    if (fragment.viewModel.roleLive.value == HostRole.HOST) {
                        fragment.exitLive()
                    } else if (fragment.viewModel.roleLive.value == AudienceRole.AUDIENCE) {
                        // activity is nullable here, so a detached fragment makes the back press a
                        // no-op instead of a crash.
                        fragment.activity?.onBackPressed()
                    } else {
                        fragment.userState.refreshChannel()
                    }
                } else {
                    fragment.activity?.onBackPressed()
                }
            }
        }
    }
}
