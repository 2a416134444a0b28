package app.luckywheel

import app.cache.keysync.TurntableApiHolder
import iu.BaseViewModel

/**
 * Holds only the repository that LuckyWheelFetchLambda reads from.
 */
class LuckyWheelViewModel(val luckyWheelRepository: TurntableApiHolder) : BaseViewModel()
