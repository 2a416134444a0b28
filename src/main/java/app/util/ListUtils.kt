/*
 * asList wraps the array in a view backed by it, while toList copies the elements.
 */
package app.util

/** List helpers callable from Java. */
object ListUtils {
    @JvmStatic
    fun <T> asList(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun <T> toList(items: Array<T>): List<T> = items.toList()
}
