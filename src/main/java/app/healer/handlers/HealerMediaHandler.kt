/*
 * Sets up and serves the selected-media list on the healer screen, with handlerType choosing the
 * role. The else branch configures a BindingAdapter: spacing, a diff callback, a layout for
 * LocalMedia rows and one for the RecyclerViewFooter add button. It also registers click handlers
 * that are new instances of this class. Type 0 removes the tapped photo from the view model. Type
 * 1 opens an album-or-camera menu whose choice goes to BecomeHealerListener with variant 1. The
 * same two-argument signature is used both as the adapter setup block and as a click block.
 */
package app.healer.handlers

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.healer.BecomeHealerActivity
import com.luck.picture.lib.entity.LocalMedia
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.MenuItem
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import dimens.dp2px
import widget.ItemSpacingDecoration

internal class HealerMediaHandler(
    private val activity: BecomeHealerActivity,
    private val handlerType: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(viewHolder: Any?, position: Any?) {
        when (handlerType) {
            0 -> {
                // The position cast only checks the argument type. The row is found through the
                // view holder's model.
                viewHolder as BindingViewHolder; position as Int
                val viewModel = activity.viewModel
                val photo = viewHolder.getModel<Any?>() as LocalMedia
                viewModel.removePhoto(photo)
            }
            1 -> {
                viewHolder as BindingViewHolder; position as Int
                // The menu is built on first tap and kept in activity.expertAdapter, so later taps
                // reuse that one dialog.
                if (activity.expertAdapter == null) {
                    activity.expertAdapter = BottomMenuDialog(
                        context = activity,
                        menuList = listOf(
                            MenuItem(
                                id = R.string.choose_from_album,
                                text = activity.getString(R.string.choose_from_album),
                            ),
                            MenuItem(
                                id = R.string.take_a_photo,
                                text = activity.getString(R.string.take_a_photo),
                            ),
                        ),
                        title = "",
                        listener = BecomeHealerListener(activity, 1),
                    )
                }
                activity.expertAdapter?.show()
            }
            else -> {
                val config = viewHolder as BindingAdapter
                val recyclerView = position as RecyclerView
                // This adds 8 dp of left spacing between items. includeEdge false leaves the outer
                // edge without padding.
                recyclerView.addItemDecoration(
                    ItemSpacingDecoration(
                        left = 8.dp2px(),
                        includeEdge = false,
                    )
                )
                config.itemDifferCallback = ItemDiffCallback(0)
                val layoutRes1 = R.layout.item_create_post_selected_media
                // The pool that receives the mapping depends on whether the model class is an
                // interface. Because ConstantLambda returns its bound layout for every constant,
                // the second argument does not change which layout is used.
                if (!Modifier.isInterface(LocalMedia::class.java.modifiers)) {
                    config.typePool[typeOf<LocalMedia>()] = ConstantLambda(layoutRes1, 3)
                } else {
                    config.interfacePool[typeOf<LocalMedia>()] = ConstantLambda(layoutRes1, 2)
                }
                val layoutRes2 = R.layout.item_create_post_selected_media_add_button
                if (!Modifier.isInterface(RecyclerViewFooter::class.java.modifiers)) {
                    config.typePool[typeOf<RecyclerViewFooter>()] = ConstantLambda(layoutRes2, 5)
                } else {
                    config.interfacePool[typeOf<RecyclerViewFooter>()] = ConstantLambda(layoutRes2, 4)
                }
                // The clicks reuse this class: delete maps to type 0 and the add button to type 1.
                config.onClick(R.id.delete, block = HealerMediaHandler(activity, 0))
                config.onClick(R.id.addMediaButton, block = HealerMediaHandler(activity, 1))
            }
        }
    }
}
