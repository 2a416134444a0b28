/*
 * Reads the saved search keywords from the key-value store and returns them as a new mutable list,
 * or an empty list when nothing is saved.
 */
package search

import app.format.JsonUtils
import app.profile.ui.KeyValueStore

/**
 * Builds the saved search history (SearchViewModel.historyLazy): the keywords stored as a JSON
 * list under "k_search_keyword", newest first. Nothing stored, or an empty string, gives an empty
 * list; the list is mutable because the screens add and remove keywords in it. [kind] is 2, the
 * only kind callers create.
 */
class HistoryProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val json = KeyValueStore.instance().getString("k_search_keyword")
        // The empty check skips parsing. A null parse result also falls through to the empty list
        // below.
        val saved = if (json.isNullOrEmpty()) null else JsonUtils.fromJson(json, Array<String>::class.java)
        return saved?.toMutableList() ?: mutableListOf<String>()
    }
}
