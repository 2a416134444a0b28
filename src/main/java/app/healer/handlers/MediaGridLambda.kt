/*
 * Sets up the attached-media RecyclerView of CreateReportActivity and handles its buttons, chosen
 * by action. Action 0 adds item spacing and a diff callback, binds LocalMedia to the media layout
 * and RecyclerViewFooter to the add button layout, and registers instances with actions 1 and 2 as
 * click handlers. Action 1 removes the tapped media from the bound models and keeps the footer
 * last. Any other action passes the selected media to the media request.
 */
package app.healer.handlers

import androidx.recyclerview.widget.RecyclerView
import util.ScreenUtils
import app.databinding.OrderBinding
import app.compose.callback.ConstantIntLambda as LayoutTypeLambda
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.healer.CreateReportActivity
import com.luck.picture.lib.entity.LocalMedia
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import app.media2.DurationFormatter
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.utils.*
import widget.ItemSpacingDecoration

/**
 * Sets up the list of attached media and handles its delete and add buttons;
 * [action] selects which of these runs.
 */
class MediaGridLambda(val activity: CreateReportActivity, val action: Int) : (Any?, Any?) -> Any? {

    /**
     * first and second mean different things per action: the adapter and view for action 0, and
     * the clicked holder for action 1. Other actions ignore both.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (action) {
            0 -> {
                val adapter = first as BindingAdapter
                val view = second as RecyclerView
                view.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(8), includeEdge = false))
                adapter.itemDifferCallback = ItemDiffCallback(1)

                // Interfaces and classes are registered in separate type tables.
                val mediaLayout = R.layout.item_create_post_selected_media
                // Each type maps to a LayoutTypeLambda holding its layout id. LocalMedia models
                // therefore use the media layout, and the footer uses the add button layout.
                if (Modifier.isInterface(LocalMedia::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<LocalMedia>()] = LayoutTypeLambda(mediaLayout, 10)
                } else {
                    adapter.typePool[typeOf<LocalMedia>()] = LayoutTypeLambda(mediaLayout, 11)
                }
                val addButtonLayout = R.layout.item_create_post_selected_media_add_button
                if (Modifier.isInterface(RecyclerViewFooter::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<RecyclerViewFooter>()] = LayoutTypeLambda(addButtonLayout, 12)
                } else {
                    adapter.typePool[typeOf<RecyclerViewFooter>()] = LayoutTypeLambda(addButtonLayout, 13)
                }

                // Taps on the delete and add views are handled by new instances for the same
                // activity, with actions 1 and 2.
                adapter.onClick(*intArrayOf(R.id.delete), block = MediaGridLambda(activity, 1))
                adapter.onClick(*intArrayOf(R.id.addMediaButton), block = MediaGridLambda(activity, 2))
            }

            1 -> {
                val holder = first as BindingViewHolder
                val media = holder.getModel<Any?>() as LocalMedia
                val binding = activity.binding!! as OrderBinding
                // A copy of the models is edited and then assigned back, so the adapter receives a
                // new list. A null models list starts as an empty list.
                val list = binding.attachedImages.models?.toMutableList() ?: ArrayList()
                // If the media is not in the list, the models are left unchanged.
                if (list.remove(media)) {
                    // Keep the add button as the last entry.
                    val footer = activity.footer
                    if (list.lastOrNull() != footer) {
                        list.add(footer)
                    }
                    val currentBinding = activity.binding!! as OrderBinding
                    currentBinding.attachedImages.models = list
                }
            }

            else -> {
                val binding = activity.binding!! as OrderBinding
                val models = binding.attachedImages.models ?: emptyList()
                // Only LocalMedia entries are passed on, so the footer is left out of the
                // preselected list.
                val selectedMedia = models.filterIsInstance<LocalMedia>()
                // The result comes back through ReportAttachmentsCallback with type 1.
                DurationFormatter.requestCameraAndStorage(activity, 0.0F, true, activity.itemSpacing, ArrayList(selectedMedia), ReportAttachmentsCallback(activity, 1))
            }
        }
        return Unit
    }
}
