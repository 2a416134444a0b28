package app.luckywheel

import app.cache.keysync.TurntableApiHolder
import app.base.BaseViewModel
import androidx.lifecycle.viewModelScope

/**
 * Holds only the repository that LuckyWheelFetchLambda reads from.
 */
class LuckyWheelViewModel(val luckyWheelRepository: TurntableApiHolder) : BaseViewModel() {
    /** Loads the wheel's data (LuckyWheelFetchLambda); null when the request fails. */
    suspend fun getLuckyWheel(): TurntableTaskEntity? = LuckyWheelFetchLambda(this).invoke(viewModelScope)
}
