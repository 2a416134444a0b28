/*
 * Receives picker results for the partner edit screen, with kind deciding how the untyped input is
 * cast and where it goes. The time and date branches each rebuild birthDateTime while keeping the
 * other half, so picking one does not lose the other.
 */
package app.alleria

import app.media2.DateFormats
import com.dormeren.app.ui.alleria.EditPartnerFragment
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import com.drake.brv.utils.models

class EditPartnerPickerCallback(
    val fragment: EditPartnerFragment, private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                // Unchecked cast; an input that is not a List throws ClassCastException.
                val items = input as List<Any?>
                fragment.binding!!.genderRecyclerView.models = items
            }

            1 -> {
                val location = input as UserLocation
                fragment.partnerViewModel().partnerIdField.value = location
            }

            2 -> {
                val time = input as LocalTime
                with(fragment.partnerViewModel()){
                    timeLabel.value = time.format(DateFormats.getTimeFormatter())
                    // For example, birthDateTime 1990-05-01T00:00 and time 14:30 give
                    // 1990-05-01T14:30.
                    birthDateTime = LocalDateTime.of(birthDateTime.toLocalDate(), time)
                }
            }

            else -> {
                val date = input as LocalDate
                with(fragment.partnerViewModel()){
                    dateLabel.value = date.format(DateFormats.getDateFormatter())
                    birthDateTime = LocalDateTime.of(date, birthDateTime.toLocalTime())
                }
            }
        }
    }
}
