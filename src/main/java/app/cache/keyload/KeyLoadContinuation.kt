/*
 * Invoking forwards to execute on the API held by apiLazy's value.
 */
package app.cache.keyload

class KeyLoadContinuation(private val holder: CouponRepository) {
    suspend operator fun invoke() = holder.apiLazy.value.execute()
}
