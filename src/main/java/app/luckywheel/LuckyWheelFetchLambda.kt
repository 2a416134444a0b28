/*
 * Wraps the wheel repository fetch as a suspend function that returns the entity only when
 * resultOk() holds, otherwise null.
 */
package app.luckywheel

import kotlinx.coroutines.CoroutineScope

class LuckyWheelFetchLambda(val viewModel: LuckyWheelViewModel) : suspend (CoroutineScope) -> TurntableTaskEntity? {
    override suspend fun invoke(scope: CoroutineScope): TurntableTaskEntity? {
        return viewModel.luckyWheelRepository.fetchLuckyWheel().let { if (it.resultOk()) it.data else null }
    }

}
