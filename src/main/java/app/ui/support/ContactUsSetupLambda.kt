/*
 * Configures the contact-us media attachment list: items get 8dp right spacing, and there are two
 * row types, selected LocalMedia and a RecyclerViewFooter add button. Tapping delete rebuilds the
 * view model's mediaList from a copy, keeps the footer last and publishes the new list. Tapping
 * the add button calls DurationFormatter.requestCameraAndStorage with the number of slots left out
 * of 9, and a CallbackAdapter bound to the fragment receives the result.
 */
package app.ui.support

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.luck.picture.lib.entity.LocalMedia
import util.ScreenUtils
import app.common.CallbackAdapter
import widget.ItemSpacingDecoration
import com.drake.brv.BindingAdapter
import app.media2.DurationFormatter

internal class ContactUsSetupLambda(
    private val fragment: ContactUsDialogFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(recycler: BindingAdapter, recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(ItemSpacingDecoration(
            right = ScreenUtils.dpToPx(8),
            includeEdge = false
        ))
        
        recycler.addType<LocalMedia>(R.layout.item_create_post_selected_media)
        recycler.addType<RecyclerViewFooter>(R.layout.item_create_post_selected_media_add_button)
        
        recycler.onClick(R.id.delete) {
            val item = getModel<LocalMedia>()
            
            // If mediaList has no value, the click does nothing; otherwise it works on a new
            // mutable copy, so assigning it back gives the LiveData a different list instance.
            val list = (fragment.viewModel.mediaList.value ?: return@onClick Unit)
                .toMutableList()
            
            // remove returns false when the item is not in the list, and then nothing is
            // published; a true result re-checks the footer and assigns the list.
            list.remove(item).takeIf { it }?.apply {
                // the add button footer stays at the end of the list
                if (list.lastOrNull() !is RecyclerViewFooter) {
                    list.add(fragment.viewModel.footer)
                }
                
                fragment.viewModel.mediaList.value = list
            }
        }
        
        recycler.onClick(R.id.addMediaButton) {
            // Only LocalMedia entries are counted, so the footer takes no slot; for example, 3
            // media plus the footer leaves 9 - 3 = 6 to pick.
            val selected = fragment.viewModel.mediaList.value?.filterIsInstance<LocalMedia>() ?: emptyList()
            // at most 9 media in total
            DurationFormatter.requestCameraAndStorage(
                fragment.requireActivity(),
                -2.0f,
                true,
                9 - selected.size,
                null,
                CallbackAdapter(fragment, 22)
            )
        }
    }
}
