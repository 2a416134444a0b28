/*
 * Type 0 searches with the field's current text and ignores the argument; any other type casts the
 * argument to String and stores it as the text.
 */
package app.text.span

class KeywordActionHandler(val onTextChanged: SearchFieldState, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (type) {
            0 -> {
                onTextChanged.onSearch(onTextChanged.text)
            }
            else -> {
                onTextChanged.text = input as String
            }
        }
    }
}
