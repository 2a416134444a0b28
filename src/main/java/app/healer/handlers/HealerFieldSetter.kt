/*
 * Writes a value picked elsewhere into the healer view model, with fieldType choosing the target:
 * a start time, a country dial code, a birth date, or a gender. Each branch casts the untyped
 * argument to the type it expects, so a mismatched value throws ClassCastException. The gender
 * branch publishes to onChangeCallback rather than storing the value in healerRequest.
 */
package app.healer.handlers

import com.dormeren.app.feat.nationCode.entity.NationInfoEntity
import com.dormeren.app.ui.healer.BecomeHealerActivity
import app.gender.CheckableGender

internal class HealerFieldSetter(
    private val activity: BecomeHealerActivity,
    private val fieldType: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (fieldType) {
            0 -> {
                // This cast statement only smart-casts value to Long so it can be assigned below.
                value as Long
                val viewModel = activity.viewModel
                viewModel.healerRequest.astrologerStart = value
            }
            1 -> {
                val dialCode = (value as NationInfoEntity).dial_code
                val viewModel = activity.viewModel
                viewModel.healerRequest.countryCode = dialCode
            }
            2 -> {
                value as Long
                val viewModel = activity.viewModel
                viewModel.healerRequest.dateOfBirth = value
            }
            else -> {
                val gender = (value as CheckableGender).gender
                val viewModel = activity.viewModel
                viewModel.onChangeCallback.value = gender
            }
        }
    }
}
