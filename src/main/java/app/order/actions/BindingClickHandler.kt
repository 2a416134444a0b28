/*
 * Click callback for BRV list rows that acts according to an integer kind. Kinds 0 to 4 flip the
 * checked state of the clicked row's model through the host adapter. Any other kind opens a media
 * preview of every ImageUrl model in the adapter.
 */
package app.order.actions

import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.ui.healer.entity.CheckableString
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.dormeren.app.ui.post.entity.ImageUrl
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.dormeren.app.ui.profile.entity.ExpertType
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder

class BindingClickHandler(private val host: BindingAdapter, private val kind: Int) : Function2<Any?, Int, Unit> {
    override fun invoke(c: Any?, integer: Int) {
        // The first argument must be a BindingViewHolder, or the cast throws ClassCastException.
        c as BindingViewHolder
        when (kind) {
            0 -> {
                val d = c.getModel<CheckableLong>()
                host.setChecked(c.bindingAdapterPosition, !d.checked)
            }
            1 -> {
                val b = c.getModel<TarotQuestion>()
                // Unlike the other toggles, this one passes layoutPosition to setChecked instead
                // of bindingAdapterPosition.
                host.setChecked(c.layoutPosition, !b.checked)
            }
            2 -> {
                val b = c.getModel<CheckableString>()
                host.setChecked(c.bindingAdapterPosition, !b.checked)
            }
            3 -> {
                val b = c.getModel<CheckableString>()
                host.setChecked(c.bindingAdapterPosition, !b.checked)
            }
            4 -> {
                val b = c.getModel<ExpertType>()
                host.setChecked(c.bindingAdapterPosition, !b.checked)
            }
            else -> {
                val d = c.getModel<ImageUrl>()
                val image = d.image
                // 打开图片预览，定位到当前点击的图片
                val images = host.models?.filterIsInstance<ImageUrl>()?.map { it.image }
                // When the adapter has no models list, nothing is opened.
                if (images != null) {
                    val medias = ArrayList(images.map { RemoteMediaSource(it) })
                    // If the images are a, b and c and b is clicked, the start index is 1; if the
                    // clicked image is not found, indexOf gives -1 and it is raised to 0.
                    val startIdx = images.indexOf(image).coerceIn(0, images.lastIndex)
                    val context = c.context
                    val intent = Intent(context, PreviewMediaActivity2::class.java)
                    intent.putExtra("startIdx", startIdx)
                    intent.putParcelableArrayListExtra("medias", medias)
                    context.startActivity(intent)
                }
            }
        }
    }
}
