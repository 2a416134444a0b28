/*
 * Two SlotsHost objects with equal id count as one row even when other fields changed; when only
 * one side is a SlotsHost, equality decides.
 */
package differs

import com.dormeren.app.ui.live.entity.SlotsHost
import com.drake.brv.listener.ItemDifferCallback

/** Matches the room's host tiles by user id (kind 13); other rows by equality. */
class HostDifferCallbacks(private val kind: Int) : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is SlotsHost && newItem is SlotsHost) oldItem.id == newItem.id else oldItem == newItem
}
