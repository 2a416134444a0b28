/*
 * Handles the favorite-healers list through one class with two kinds. Kind 0 configures a
 * BindingAdapter: it maps SimpleUser items and String items to their own layouts and wires click
 * and bind handlers. Any other kind handles a tap on a user row by opening that user's public
 * profile. The setup branch creates a kind-1 instance of this same class as its click block.
 */
package app.profile.ui

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.media2.Navigator
import app.compose.callback.ConstantIntLambda
import app.compose.callback.DispatchLambda
import com.dormeren.app.R
import com.dormeren.app.ui.profile.FavoriteHealersFragment
import com.dormeren.app.ui.profile.entity.SimpleUser
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class FavoriteHealersLambda(private val fragment: FavoriteHealersFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                val setup = p1 as BindingAdapter
                val itemFavoriteHealers = R.layout.item_favorite_healers
                // Each layout goes into interfacePool when the model class is a Java interface and
                // into typePool otherwise; the same test repeats for String below.
                if (Modifier.isInterface(SimpleUser::class.java.modifiers)) {
                    setup.interfacePool[typeOf<SimpleUser>()] = ConstantIntLambda(itemFavoriteHealers, 18)
                } else {
                    setup.typePool[typeOf<SimpleUser>()] = ConstantIntLambda(itemFavoriteHealers, 19)
                }
                val itemFavoriteSuggested = R.layout.item_favorite_suggested
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    setup.interfacePool[typeOf<String>()] = ConstantIntLambda(itemFavoriteSuggested, 20)
                } else {
                    setup.typePool[typeOf<String>()] = ConstantIntLambda(itemFavoriteSuggested, 21)
                }
                setup.onClick(*intArrayOf(R.id.item_user), block = FavoriteHealersLambda(fragment, 1))
                setup.onBind(DispatchLambda(fragment, 18))
            }
            else -> {
                val holder = p1 as BindingViewHolder
                val activity = fragment.requireActivity()
                // The cast assumes the tapped row's model is a SimpleUser; any other model type
                // would throw ClassCastException here.
                Navigator.openPublicProfile(activity, (holder.getModel() as SimpleUser).guid, false)
            }
        }
    }
}
