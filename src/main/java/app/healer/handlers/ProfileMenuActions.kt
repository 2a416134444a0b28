/*
 * Reacts to choices from the profile's bottom menu, its block confirmation dialog and links in the
 * bio text, all on behalf of one PublicProfileFragment. Block opens a ConfirmDialog whose callback
 * is a fresh instance of this class. That dialog's onConfirm and the unblock item each launch a
 * loader in the fragment's lifecycleScope. Report opens ReportActivity for userGuid as a USER
 * kind.
 */
package app.healer.handlers

import androidx.lifecycle.lifecycleScope
import app.databinding.UserProfileBinding
import app.feed.kind.UserKind
import app.media2.Navigator
import app.share.ShareUtils
import app.ui.dialog.ChoiceListener
import app.ui.dialog.ConfirmCallback
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.report.ReportActivity
import kotlinx.coroutines.launch
import com.ctetin.expandabletextviewlibrary.ExpandableTextView

/**
 * Menu item click dispatcher for [PublicProfileFragment].
 * Handles share (via [ShareUtils]), block confirmation, unblock and report navigation.
 */
class ProfileMenuActions(private val fragment: PublicProfileFragment) :
    ChoiceListener, ConfirmCallback, ExpandableTextView.OnLinkClickListener {

    /** The bio text hands over only web links, which are type 1 here. */
    override fun onLinkClickListener(link: Any?) = onSelected(1, link as String?)

    /**
     * Only position 1 opens the item as a URL, and a null item then throws from the !! operator.
     * Other positions are ignored.
     */
    fun onSelected(position: Int, item: String?) {
        if (position == 1) {
            Navigator.openUrl(fragment.requireContext(), item!!)
        }
    }

    override fun onItemSelected(item: MenuItem) {
        // Items are matched by menuId, the string resource each was built with in
        // ProfileMenuFactory. An id with no branch is ignored.
        when (item.menuId) {
            R.string.share -> {
                val user = (fragment.binding as UserProfileBinding).user
                if (user != null) {
                    ShareUtils.shareProfile(fragment.requireActivity(), user)
                }
            }

            R.string.block -> {
                // The callback is a new ProfileMenuActions for the same fragment, so its onConfirm
                // below handles the answer.
                val dialog = ConfirmDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.block_confirm_title),
                    subtitle = null,
                    cancelBtnTxt = null,
                    confirmBtnTxt = fragment.getString(R.string.confirm),
                    horizontalButtons = true,
                    cancelable = false,
                    confirmCallback = ProfileMenuActions(fragment)
                )
                dialog.show()
            }

            R.string.unblock -> {
                // Because it is launched in the fragment's lifecycleScope, the work is cancelled
                // when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    RelationStatusLoader(fragment)()
                }
            }

            R.string.report_verb -> {
                fragment.startActivity(
                    ReportActivity.createIntent(
                        fragment.requireActivity(),
                        fragment.userGuid,
                        UserKind.USER
                    )
                )
            }
        }
    }

    override fun onConfirm(confirmed: Boolean) {
        // A declined confirmation does nothing.
        if (confirmed) {
            fragment.lifecycleScope.launch {
                RelationStatusFetcher(fragment)()
            }
        }
    }
}
