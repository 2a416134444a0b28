package app.base

/** Loading flag and messages a view model posts for its screen to show. */
data class SimpleStatus(
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val loading: Boolean = false,
)
