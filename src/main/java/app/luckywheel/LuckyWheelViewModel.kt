package app.luckywheel

import androidx.lifecycle.MutableLiveData
import app.cache.keysync.TurntableApiHolder
import app.base.BaseViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Holds the repository that LuckyWheelFetchLambda reads from, and the wheel it last loaded.
 */
class LuckyWheelViewModel(val luckyWheelRepository: TurntableApiHolder) : BaseViewModel() {
    /** The wheel's prizes and spins left, as last loaded; null until loaded or when the request failed. */
    val luckyWheel = MutableLiveData<TurntableTaskEntity?>()

    /** Loads the wheel; returns once it is loaded. */
    suspend fun getLuckyWheel() {
        luckyWheel.value = coroutineScope { LuckyWheelFetchLambda(this@LuckyWheelViewModel).invoke(this) }
    }
}
