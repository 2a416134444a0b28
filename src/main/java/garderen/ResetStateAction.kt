/*
 * Resets the shared text state: kind 0 sets it to null, and any other kind sets it to an empty
 * string.
 */
package garderen

class ResetStateAction(
    val state: androidx.compose.runtime.MutableState<String?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = null
            }
            else -> {
                state.value = ""
            }
        }
    }
}
