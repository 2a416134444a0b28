/*
 * Loads the first earnings page with a null cursor, which replaces existing items.
 */
package earnings

/**
 * 首次加载协程
 */
class LoadFirstPageCoroutine(
    private val vm: EarningsViewModel
) {
    suspend operator fun invoke() {
        vm.fetchEarnings(null)
    }
}
