/*
 * Drives the follow-list RecyclerView through three kinds of the same class. Kind 0 maps
 * SimpleUser items to the follow-user layout and registers kind 1 for view-holder creation and
 * kind 2 for row taps. Kind 1 attaches the row's data binding and hands it the fragment's view
 * model. Any other kind opens the tapped user's public profile.
 */
package app.profile.ui

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.media2.Navigator
import app.compose.callback.ConstantIntLambda
import com.dormeren.app.R
import app.databinding.FollowUserItemBinding as ItemFollowUserBinding
import com.dormeren.app.entities.IUser
import com.dormeren.app.ui.profile.FollowListFragment
import com.dormeren.app.ui.profile.entity.SimpleUser
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

@Suppress("SpellCheckingInspection","FunctionName")
class FollowListLambda(
    private val fragment: FollowListFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                val setup = p1 as BindingAdapter
                val itemFollowUser = R.layout.item_follow_user
                if (Modifier.isInterface(SimpleUser::class.java.modifiers)) {
                    setup.interfacePool[typeOf<SimpleUser>()] = ConstantIntLambda(itemFollowUser, 24)
                } else {
                    setup.typePool[typeOf<SimpleUser>()] = ConstantIntLambda(itemFollowUser, 25)
                }
                setup.onCreate(FollowListLambda(fragment, 1))
                setup.onClick(*intArrayOf(R.id.item_search_user), block = FollowListLambda(fragment, 2))
            }
            1 -> {
                val holder = p1 as BindingViewHolder
                val current = holder.viewBinding
                val binding: ItemFollowUserBinding
                // Only the first call for a holder binds its item view; the result is stored on
                // viewBinding, so later calls for that holder take the cast branch instead.
                if (current == null) {
                    // The binding's bind method is looked up by its name
                    binding = ItemFollowUserBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemFollowUserBinding
                    holder.viewBinding = binding
                } else {
                    binding = current as ItemFollowUserBinding
                }
                binding.setFollowState(fragment.viewModel)
            }
            else -> {
                val holder = p1 as BindingViewHolder
                // The model is read through IUser only for its guid; the cast to SimpleUser throws
                // if a row holds another model type.
                val user: IUser = holder.getModel() as SimpleUser
                val context = fragment.requireContext()
                Navigator.openPublicProfile(context, user.guid, false)
            }
        }
    }
}
