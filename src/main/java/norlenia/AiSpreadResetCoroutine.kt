/*
 * After a three-second pause, if the scope is still active, clears the bound result, the question
 * text, the question result and the answers, then asks the view model to load the tarot cards
 * again.
 */
package norlenia

import app.prediction.LoadTarotCards
import app.prediction.ResultHandler
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import app.base.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun resetAiSpread(launcher: CoroutineScope, fragment: AiSpreadFragment) {
    delay(3000L)
    if (launcher.isActive) {
        fragment.binding.setResult(null)
        val viewModel = fragment.viewModel
        viewModel.questionText.value = ""
        viewModel.questionResultLiveData.value = Resource()
        viewModel.answersLiveData.value = emptyList()
        viewModel.launchRequest(LoadTarotCards(viewModel, null), ResultHandler(viewModel, 0))
    }
}
