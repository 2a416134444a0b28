/*
 * Holds an integer load state in one shared instance. It starts at 0 and changes only through
 * setState.
 */
package tracking

/**
 * The natal chart image's load state, shared app-wide: 1 once the chart image has loaded, 0 when
 * loading it failed.
 */
class ChartLoadState {

    var state: Int = 0
        private set

    fun setState(value: Int) {
        state = value
    }

    companion object {
        @JvmField
        val instance = ChartLoadState()
    }
}
