package app.alleria

import app.mirelia.AlleriaViewModel

suspend fun itemCheckCoroutine(
    value: Int,
    viewModel: AlleriaViewModel,
    onResult: (Boolean) -> Unit
) {
    // onResult is called only for a non-null result and always receives true; it is never called
    // with false.
    // AlleriaViewModel.checkItem is declared nowhere and no endpoint checks an item: left out (can't compile; README)
}
