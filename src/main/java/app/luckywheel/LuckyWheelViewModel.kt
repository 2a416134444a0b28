package app.luckywheel

import app.cache.keysync.TurntableApiHolder
import app.base.BaseViewModel

/**
 * Holds only the repository that LuckyWheelFetchLambda reads from.
 */
class LuckyWheelViewModel(val luckyWheelRepository: TurntableApiHolder) : BaseViewModel()
