/*
 * Produces a new view holder for the host holder fragment on each call, with type choosing which
 * kind.
 */
package app.live.controls

import androidx.lifecycle.lifecycleScope
import com.dormeren.app.ui.live.videoLive.VideoLiveHostHolderFragment
import app.live.handlers.CoHostViewHolder
import app.live.handlers.MultipleHostsViewHolder

class LiveStateFactoryLambda(private val fragment: VideoLiveHostHolderFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.type) {
            // requireActivity and requireContext throw if the fragment is not attached, so invoke
            // only while it is.
            0 -> MultipleHostsViewHolder(this.fragment.requireActivity(), this.fragment.requireActivity())
            else -> CoHostViewHolder(this.fragment.requireContext(), this.fragment.lifecycleScope)
        }
    }
}
