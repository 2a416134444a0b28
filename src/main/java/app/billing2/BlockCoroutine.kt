package app.billing2

/**
 * 包装一个挂起 block 的协程体，执行时直接调用 block。
 */
internal class BlockCoroutine(
    private val block: suspend () -> Unit
) {
    /**
     * Runs the block in the caller's coroutine, and its exceptions reach the caller unchanged.
     */
    suspend fun run() {
        block()
    }
}
