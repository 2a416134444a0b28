package app.billing2

/**
 * Simple coroutine to query in-app products.
 */
internal class RefreshCoroutine(
    private val repository: BillingViewModel
) {
    suspend fun run() {
        // Passes true, while purchase processing queries with false.
        repository.queryInAppProducts(true)
    }
}
