/*
 * Fetches the following earnings page using the view model's stored sinceId cursor.
 */
package earnings

/**
 * 加载下一页协程，取出当前 sinceId 来加载数据
 */
class ReloadCoroutine(
    private val vm: EarningsViewModel
) {
    suspend operator fun invoke() {
        vm.fetchEarnings(vm.sinceId.value)
    }
}
