/*
 * Callback for the natal chart fragment with two modes. Kind 0 takes a Chart, enqueues a coil
 * image request for its chart URL tied to the fragment's view lifecycle, and wires the header
 * click when a rising sign is present. Other kinds bind a list row and pick a color from the
 * fragment's colors by row position.
 */
package app.chart.ui

import android.view.View
import app.databinding.ItemKeysToYourChartBinding
import app.databinding.TabbedListBinding
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.media2.ImageUtils
import app.predictions.ObjectHolderAdapter
import app.ui.dialog.ClickHandler
import coil.request.ImageRequest
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.dormeren.app.ui.predictions.entity.Chart

class NatalChartBinder(
    private val fragment: NatalChartFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // A null item returns before any request is made, and a non-Chart item throws on
                // this cast.
                val chart = item as Chart?
                if (chart == null) {
                    return
                }
                
                val chartUrl = chart.chartUrl
                val context = fragment.requireContext()
                val builder = ImageRequest.Builder(context)
                // Coil waits until this lifecycle is started and disposes of the request when it
                // is destroyed, so the fragment's view must exist when this runs.
                builder.lifecycle(fragment.viewLifecycleOwner)
                
                // The chart URL is passed to the loader as a string.
                builder.data(chartUrl)
                builder.target(ObjectHolderAdapter(fragment))
                
                val imageRequest = builder.build()
                ImageUtils.imageLoader.enqueue(imageRequest)

                val risingSign = chart.risingSign
                if (risingSign != null) {
                    // The binding must be a TabbedListBinding, and the header container gets a
                    // listener only when risingSign is set.
                    val binding = fragment.binding as TabbedListBinding
                    val clickListener = ClickHandler(fragment, risingSign, 9)
                    binding.header.container.setOnClickListener(clickListener)
                }
            }
            else -> {
                // Other kinds bind a list row, so item must be an BindingViewHolder.
                val holder = item as BindingViewHolder
                // Bind lazily through the generated static binder and cache it on the holder
                val binding = (holder.viewBinding ?: ((ItemKeysToYourChartBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.dormeren.app.databinding.ItemKeysToYourChartBinding")) as ItemKeysToYourChartBinding)
                    .also { holder.viewBinding = it }) as ItemKeysToYourChartBinding

                val items = holder.adapter.headers
                // Header rows are subtracted so the first data row gets colors[0], and the modulo
                // cycles the palette. With 1 header and 4 colors, layoutPosition 6 gives (6 - 1) %
                // 4 = 1.
                val position = (holder.layoutPosition - items.size) % fragment.colors.size
                binding.setPosition(fragment.colors[position])
            }
        }
    }

}
