/*
 * Invoking forwards to shareTurntable on the API held by apiLazy's value.
 */
package app.cache.keysync

class KeySyncContinuation(private val holder: TurntableApiHolder) {
    suspend operator fun invoke() = holder.apiLazy.value.shareTurntable()
}
