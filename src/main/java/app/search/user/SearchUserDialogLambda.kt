package app.search.user

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.feat.user.SearchUserDialog
import com.dormeren.app.ui.profile.entity.SimpleUser
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter

/**
 * Adapter setup (kind 0) and item click (other kinds) callbacks of [SearchUserDialog]
 */
class SearchUserDialogLambda(
    val dialog: SearchUserDialog,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, value: Any?) {
        when (kind) {

            0 -> {
                // Kind 0 expects a BindingAdapter as receiver; another type throws
                // ClassCastException.
                val adapter = receiver as BindingAdapter
                val layoutId = R.layout.item_found_mention_user
                // Interface types are registered apart from concrete types
                if (Modifier.isInterface(SimpleUser::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<SimpleUser>()] = { layoutId }
                } else {
                    adapter.typePool[typeOf<SimpleUser>()] = { layoutId }
                }
                // Clicks on item_found_user route back here as kind 1, reaching the else branch.
                adapter.onClick(R.id.item_found_user, block = SearchUserDialogLambda(dialog, 1))
            }

            else -> (receiver as BindingAdapter.BindingViewHolder).run {
                // Hand the clicked model to the dialog before dismissing it.
                dialog.adapter(getModel())
                dialog.dismiss()
            }
        }
    }
}
