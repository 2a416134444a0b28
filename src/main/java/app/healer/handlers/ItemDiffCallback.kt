/*
 * Supplies item diffing for BRV list adapters, with kind choosing the item type. Kinds 0 and 1
 * match LocalMedia by path, kind 2 matches Post by postId and any other kind matches Feedback by
 * id. Any other pair of types falls back to the library default. Content checks always use the
 * default.
 */
package app.healer.handlers

import com.dormeren.app.ui.feedback.entity.Feedback
import com.dormeren.app.ui.post.entity.Post
import com.luck.picture.lib.entity.LocalMedia
import com.drake.brv.listener.ItemDifferCallback

class ItemDiffCallback(private val kind: Int) : ItemDifferCallback {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean{
        return when(kind){
            0-> if(oldItem is LocalMedia && newItem is LocalMedia) oldItem.path == newItem.path else super.areItemsTheSame(oldItem, newItem)
            1-> if(oldItem is LocalMedia && newItem is LocalMedia) oldItem.path == newItem.path else super.areItemsTheSame(oldItem, newItem)
            2-> if(oldItem is Post && newItem is Post) oldItem.postId == newItem.postId else super.areItemsTheSame(oldItem, newItem)
            else-> if(oldItem is Feedback && newItem is Feedback) oldItem.id == newItem.id else super.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when(kind){
        0-> super.areContentsTheSame(oldItem, newItem)
        1-> super.areContentsTheSame(oldItem, newItem)
        2-> super.areContentsTheSame(oldItem, newItem)
        else-> super.areContentsTheSame(oldItem, newItem)
    }

    /**
     * Kinds 0 and 1 return null, which gives a full rebind. The others return 1 as a non-null
     * payload, so a changed item can be updated in part.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any?{
        return when(kind){
            0-> { super.getChangePayload(oldItem, newItem); null }
            1-> { super.getChangePayload(oldItem, newItem); null }
            2-> 1
            else-> 1
        }
    }
}
