/*
 * A single read-only Int, so a list of any implementing type can be sorted by order alone.
 */
package ordering

/** An item listed by its server-given position. */
interface OrderedItem {
    val order: Int
}
