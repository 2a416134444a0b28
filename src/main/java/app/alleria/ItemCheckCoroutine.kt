package app.alleria

import app.mirelia.AlleriaViewModel

suspend fun itemCheckCoroutine(
    value: Int,
    viewModel: AlleriaViewModel,
    onResult: (Boolean) -> Unit
) {
    // onResult is called only for a non-null result and always receives true; it is never called
    // with false.
    viewModel.checkItem(value, true)?.let {
        onResult(true)
    }
}
