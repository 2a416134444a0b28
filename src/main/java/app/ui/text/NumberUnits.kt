/*
 * Process-wide and mutable: readers before setupUnits see the initial values, and a later call
 * replaces both suffixes.
 */
package app.ui.text

/** The localized suffixes for thousands and millions, set from resources when the app starts. */
object NumberUnits {
    var thousand = ""
    var million = ""

    fun setupUnits(thousand: String, million: String) {
        this.thousand = thousand
        this.million = million
    }
}
