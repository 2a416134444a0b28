/*
 * Holds a search field's text as Compose state and passes a submitted keyword straight to the
 * search function given at construction.
 */
package app.text.span

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A search field's text, held in Compose state so readers recompose, and the search it submits.
 */
class SearchFieldState(private val search: (String) -> Unit) {
    var text by mutableStateOf("")

    fun onSearch(keyword: String) = search(keyword)
}
