package app.mirelia

suspend fun loadMoreAlleriaCoroutine(viewModel: AlleriaViewModel) {
    // Passing true requests the following page rather than the first.
    // loadAlleriaPage (the Alleria order list): no endpoint declared, left out (can't compile; README)
}
