/*
 * Passes the repository's connectThen a purchases query built for this launcher's product type.
 */
package app.billing2

class ProductQueryLauncher(private val repository: BillingViewModel, private val productType: String) {
    suspend fun run() = repository.connectThen( ProductDetailsQuery( productType, repository))
}
