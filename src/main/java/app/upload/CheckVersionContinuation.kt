/*
 * Callable object that suspends while the holder's apiClient checks the version.
 */
package app.upload

class CheckVersionContinuation(
    private val repository: ServiceHolder
) {
    suspend operator fun invoke() = repository.apiClient.checkVersion()
}
