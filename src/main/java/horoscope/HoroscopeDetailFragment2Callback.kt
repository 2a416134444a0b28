/*
 * Reacts to two observed values for HoroscopeDetailFragment2, and caseId picks which one. Case 0
 * takes an Int and stores whether it is below 1 in shouldLockContent. It loads predictions for the
 * current partner only when the value is positive, no message is set and the fragment is resumed.
 * Any other case takes a nullable Partner and reads that same lock before loading.
 */
package horoscope

import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment2

class HoroscopeDetailFragment2Callback(
    val fragment: HoroscopeDetailFragment2,
    val caseId: Int
):Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(caseId){
            0 -> {
                val p = p1 as Int
                // Example: a value of 0 locks content, while 1 or more unlocks it.
                fragment.shouldLockContent.set(p < 1)
                if (p > 0 && fragment.viewModel.messageLiveData.value == null && fragment.isResumed) {
                    fragment.viewModel.loadPredictions(
                        fragment.horoscopeType,
                        fragment.partnerViewModel.partnerLiveData.value?.partnerId
                    )
                }
            }
            else -> {
                val p2 = p1 as Partner?
                if (fragment.isResumed) {
                    if (!fragment.shouldLockContent.get()) {
                        fragment.viewModel.loadPredictions(
                            fragment.horoscopeType,
                            p2?.partnerId
                        )
                    }
                } else {
                    // Clearing the message lets a later case-0 call load again, because case 0
                    // requires messageLiveData to be null.
                    fragment.viewModel.messageLiveData.value = null
                }
            }
        }
    }
}
