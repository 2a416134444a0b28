/*
 * Reacts to LiveData values for the tarot result dialog, each expected to be a Resource whose data
 * is read. With classId 0 the data is a TarotQuestionResult bound into the dialog, after which a
 * running animator is cancelled and the title switches to the reading text. With any other classId
 * the data is a list set as the answer list's models. A Resource with null data leaves the views
 * unchanged.
 */
package norlenia

import androidx.lifecycle.Observer
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.entity.TarotQuestionResult
import com.dormeren.app.ui.predictions.tarot.TarotResultDialogFragment
import app.databinding.TarotQuestionBinding
import app.base.Resource
import com.drake.brv.utils.*

/** Observer for the tarot result dialog; [classId] 0 shows the reading, otherwise the result list. */
class TarotResultObserver2(val fragment: TarotResultDialogFragment, val classId: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val data = (value as Resource<*>).data
                if (data != null) {
                    val result = data as TarotQuestionResult
                    (fragment.binding!! as TarotQuestionBinding).setQuestion(result)
                    val animator = fragment.animator
                    // The animator is cancelled and its reference dropped only while it is still
                    // running; a finished animator stays referenced.
                    if (animator != null && animator.isRunning) {
                        fragment.animator?.cancel()
                        fragment.animator = null
                    }
                    (fragment.binding!! as TarotQuestionBinding).titleText.setText(R.string.ai_reading_for_you)
                }
            }

            else -> {
                val data = (value as Resource<*>).data
                if (data != null) {
                    val list = data as List<*>
                    val questionResultRecyclerView = (fragment.binding!! as TarotQuestionBinding).answerList
                    questionResultRecyclerView.models = list
                }
            }
        }
    }
}
