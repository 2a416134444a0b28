/*
 * One callback serves three pickers on the become-creator screen, and kind picks which: 0 stores a
 * country's dial code, 1 stores a birth date, and any other value stores a gender. Each result
 * goes onto the activity's view model.
 */
package app.healer.handlers

import com.dormeren.app.feat.nationCode.entity.NationInfoEntity
import com.dormeren.app.ui.healer.BecomeCreatorActivity
import app.gender.CheckableGender

class BecomeCreatorCallbacks(
    private val kind: Int,
    private val activity: BecomeCreatorActivity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val entity = p1 as NationInfoEntity
                activity.viewModel.request.countryCode = entity.dial_code
            }
            1 -> {
                val l = p1 as Long
                activity.viewModel.request.dateOfBirth = l
            }
            else -> {
                // Every kind other than 0 or 1 lands here, so its payload must be a
                // CheckableGender or the cast throws.
                val checkableGender = p1 as CheckableGender
                activity.viewModel.selectedGender.value = checkableGender.gender
            }
        }
    }
}
