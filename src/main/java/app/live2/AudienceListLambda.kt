/*
 * Registers the audience row layout on a BRV adapter and sends both click targets through the same
 * profile-opening flow. Each click gets the host activity's fragment manager and stops if that
 * manager is destroyed or a dialog tagged ProfileDialogFragment already exists. Otherwise it shows
 * a new one with the user's guid under the key k_guid.
 */
package app.live2

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.entities.IUser
import com.dormeren.app.ui.live.AudienceListDialog
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.profile.entity.Audience
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.ItemDifferCallback

// Sets up the audience list; tapping an avatar or a row opens the user's profile dialog.
class AudienceListLambda(
    private val dialog: AudienceListDialog
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<Audience>(R.layout.item_live_audience)
        // Rows count as the same item when their guids match, and every change returns a non-null
        // payload of true.
        adapter.itemDifferCallback = object : ItemDifferCallback {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as Audience).guid == (newItem as Audience).guid
            }

            override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                return true
            }
        }
        adapter.onClick(R.id.item_search_user_avatar) {
            val fm = dialog.requireActivity().supportFragmentManager
            if (!fm.isDestroyed) {
                // The tag lookup keeps a second tap from stacking another profile dialog while one
                // is already shown.
                val existing = fm.findFragmentByTag("ProfileDialogFragment")
                if (existing == null) {
                    val guid = getModel<Audience>().guid
                    val profileDialog = ProfileDialogFragment()
                    profileDialog.arguments = bundleOf("k_guid" to guid)
                    // showNow commits synchronously, so the tag can be found before the next click
                    // is handled and the duplicate check holds.
                    profileDialog.showNow(fm, "ProfileDialogFragment")
                }
            }
        }
        adapter.onClick(R.id.item_search_user) {
            val user: IUser = getModel<SimpleUser>()
            val fm = dialog.requireActivity().supportFragmentManager
            if (!fm.isDestroyed) {
                val existing = fm.findFragmentByTag("ProfileDialogFragment")
                if (existing == null) {
                    val guid = user.guid
                    val profileDialog = ProfileDialogFragment()
                    profileDialog.arguments = bundleOf("k_guid" to guid)
                    profileDialog.showNow(fm, "ProfileDialogFragment")
                }
            }
        }
    }
}
