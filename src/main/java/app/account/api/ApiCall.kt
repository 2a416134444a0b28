/*
 * fetch returns Any, so callers cast what it yields.
 */
package app.account.api

/** One call of the account service, run by an executor of [app.network.ApiRequests] (request, execute). */
interface ApiCall<T> {
    suspend fun fetch(): Any
}
