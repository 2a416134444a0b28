/*
 * Callback interface for a picker wheel's old and new positions.
 */
package widget

/**
 * Told when a picker wheel moves from one position to another.
 */
interface ValueChangeListener {
    fun onValueChanged(oldValue: Int, newValue: Int)
}
