/*
 * Runs one of three single-argument bodies chosen by kind, casting owner and the argument to the
 * types that branch needs; any kind other than 18 or 24 takes the frequency branch.
 */
package app.compose.callback

import app.data.repo.FriendshipViewModel
import app.databinding.FavoriteHealerItemBinding
import app.ui.dialog.MenuItem
import availability.AvailabilityMenuPopupWindow
import com.dormeren.app.ui.healer.availability.AvailabilityAddFragment
import com.dormeren.app.ui.profile.FavoriteHealersFragment
import com.drake.brv.BindingAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * By kind: 18 (owner the FavoriteHealersFragment) is the favourite healers list's row bind: the
 * row's follow button runs through the fragment's FriendshipViewModel; 24 (owner the
 * AvailabilityMenuPopupWindow) hands a picked repeat-menu row to the window's listener and closes
 * the menu; 23 (owner the AvailabilityAddFragment) makes the row's id the frequency type of the set
 * being edited.
 */
class DispatchLambda(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            18 -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                val fragment = owner as FavoriteHealersFragment
                // getViewModel resolves through Koin in the fragment's scope, so every row's
                // binding gets the same FriendshipViewModel instance.
                holder.getBinding<FavoriteHealerItemBinding>().setHandler(fragment.getViewModel<FriendshipViewModel>())
            }
            24 -> {
                val item = arg as MenuItem
                val popup = owner as AvailabilityMenuPopupWindow
                popup.listener(item)
                popup.dismiss()
            }
            else -> {
                val item = arg as MenuItem
                // With no time set loaded yet, the pick is dropped. Otherwise the set is edited in
                // place rather than assigned to timeSet again.
                val set = (owner as AvailabilityAddFragment).viewModel().timeSet.value ?: return
                set.frequencyType = item.menuId
                // The form shows the type's own fields (weekdays, day interval, month days).
                set.notifyChange()
            }
        }
    }
}
