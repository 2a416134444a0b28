package prediction

import app.astrology.AlleriaServiceHolder
import app.astrology.PredictionsServiceHolder
import app.base.BaseViewModel

/** Synastry (prediction) screen's view model, on the partner and prediction services. */
class SynastryViewModel(
    @JvmField val alleriaServiceHolder: AlleriaServiceHolder,
    @JvmField val predictionsServiceHolder: PredictionsServiceHolder,
) : BaseViewModel()
