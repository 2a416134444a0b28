/*
 * Two ChatMsg objects that share a clientMsgId count as the same row even if other fields differ;
 * a ChatMsg paired with another type falls to equality.
 */
package differ

import com.dormeren.app.feat.agora.entity.ChatMsg
import com.drake.brv.listener.ItemDifferCallback

/** Matches chat rows by their client message id; other rows by equality. */
class ChatItemDiffer(private val kind: Int) : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ChatMsg && newItem is ChatMsg) oldItem.clientMsgId == newItem.clientMsgId else oldItem == newItem
}
