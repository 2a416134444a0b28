/*
 * Holds a search field's text and submits it to a callback. rememberSearchState has no keys, so
 * after the first composition it ignores any new placeholder or onSearch.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** A search field's [query], held in Compose state so readers recompose, its [placeholder] and the search it submits. */
class SearchState(val placeholder: String, private val onSearch: (String) -> Unit) {
    var query by mutableStateOf("")

    /**
     * Submits whatever is typed, including empty text.
     */
    fun search() = onSearch(query)
}

/** A [SearchState] kept across recompositions. */
@Composable
fun rememberSearchState(placeholder: String, onSearch: (String) -> Unit): SearchState =
    remember { SearchState(placeholder, onSearch) }
