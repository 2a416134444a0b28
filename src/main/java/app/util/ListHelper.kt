/*
 * Upserts items into a mutable list by key.
 */
package app.util

object ListHelper {
    /**
     * Merges items into list by key: an item whose key is already there replaces the old one in
     * place; the others are inserted at index, or appended when index is -1.
     */
    fun <T, K> insertItems(list: MutableList<T>, items: List<T>, index: Int, key: (T) -> K) {
        val fresh = mutableListOf<T>()
        for (item in items) {
            val at = list.indexOfFirst { key(it) == key(item) }
            if (at >= 0) list[at] = item else fresh.add(item)
        }
        // Example: list [a1, b1] and items [b2, c1] give [c1, a1, b2] at index 0, and [a1, b2, c1]
        // at index -1.
        if (index == -1) list.addAll(fresh) else list.addAll(index, fresh)
    }
}
