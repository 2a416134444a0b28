package alleria

import app.astrology.AlleriaServiceHolder
import app.astrology.PredictionsServiceHolder
import app.base.BaseViewModel
import app.prediction.unlock.PredictionUnlockRepository

/** Synastry (partner) screen's view model, on the partner, prediction and unlock services. */
class SynastryViewModel(
    @JvmField val alleriaServiceHolder: AlleriaServiceHolder,
    @JvmField val predictionsServiceHolder: PredictionsServiceHolder,
    @JvmField val predictionUnlockRepository: PredictionUnlockRepository,
) : BaseViewModel()
