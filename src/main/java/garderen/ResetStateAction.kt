package garderen

class ResetStateAction(
    val state: f2.c1_2<String?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 clears the state to null; any other kind sets an empty string.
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
