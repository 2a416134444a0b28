package app.healer.handlers

// Layout resolver for an item type: every variant yields the bound layout
internal class ConstantLambda(
    private val value: Int,
    private val constant: Int,
) : (Any, Int) -> Int {
    /**
     * Each branch returns the same value, so the layout does not depend on the constant or the
     * position.
     */
    override fun invoke(receiver: Any, position: Int): Int {
        when (constant) {
            0, 1, 2, 3, 4, 5, 6 -> return value
            7, 8, 9, 10, 11, 12, 13 -> return value
            14, 15, 16, 17, 18, 19, 20 -> return value
            21, 22, 23, 24, 25, 26, 27, 28 -> return value
        }
        return value
    }
}
