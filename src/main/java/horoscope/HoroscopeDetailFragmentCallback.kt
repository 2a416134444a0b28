/*
 * Handles the credit status and partner updates of HoroscopeDetailFragment, and caseId picks which
 * one. The two cases share shouldLockContent: case 0 writes it and the partner case reads it. A
 * partner change therefore loads predictions only while content is unlocked, and only while the
 * fragment is resumed.
 */
package horoscope

import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment

class HoroscopeDetailFragmentCallback(
    val fragment: HoroscopeDetailFragment,
    val caseId: Int
):Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(caseId){
            0 -> {
                val creditStatus = p1 as Int
                // Example: a status of 0 locks content, while a status of 2 unlocks it and may
                // trigger a load.
                fragment.shouldLockContent.set(creditStatus < 1)
                if (creditStatus > 0 && fragment.viewModel.messageLiveData.value == null && fragment.isResumed) {
                    fragment.viewModel.loadPredictions(
                        fragment.horoscopeType,
                        fragment.partnerViewModel.partnerLiveData.value?.partnerId
                    )
                }
            }
            else -> {
                val partner = p1 as Partner?
                if (fragment.isResumed) {
                    if (!fragment.shouldLockContent.get()) {
                        fragment.viewModel.loadPredictions(
                            fragment.horoscopeType,
                            partner?.partnerId
                        )
                    }
                } else {
                    // When the fragment is not on screen, the open message is dropped instead of
                    // loading, so the status case can reload later.
                    fragment.viewModel.messageLiveData.value = null
                }
            }
        }
    }
}
