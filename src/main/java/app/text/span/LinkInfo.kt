/*
 * Holds a URL together with the start and end positions of its span.
 */
package app.text.span

data class LinkInfo(val url: String, val start: Int, val end: Int)
