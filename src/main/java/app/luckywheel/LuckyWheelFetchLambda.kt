package app.luckywheel

import kotlinx.coroutines.CoroutineScope

/**
 * Returns the resultOk value of fetchLuckyWheel; the scope argument is not used.
 */
class LuckyWheelFetchLambda(val viewModel: LuckyWheelViewModel) : suspend (CoroutineScope) -> TurntableTaskEntity? {
    override suspend fun invoke(scope: CoroutineScope): TurntableTaskEntity? {
        // TurntableApiHolder.fetchLuckyWheel(): no lucky wheel fetch endpoint is declared in the tree - left out (can't compile; README)
        return null
    }

}
