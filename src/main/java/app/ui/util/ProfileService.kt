package app.ui.util

import app.callbacks2.ItemDiffCallback

/** Shared pieces of the profile screens' post lists. */
object ProfileService {
    /** The posts grid's differ: a post is the same item by postId, changed when its title or cover is. */
    val postDifferItem = ItemDiffCallback(0)
}
