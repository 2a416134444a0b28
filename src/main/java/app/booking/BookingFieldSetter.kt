/*
 * Writes values picked in the booking UI into two shared Compose states, with kind choosing how
 * the value is read. Kinds 0 to 3 store a price item, merge a picked date or time into a held
 * LocalDateTime, or store a gender. The later kinds shrink a TextStyle from layout results until
 * the text fits.
 */
package app.booking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import app.media2.DateFormats
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class BookingFieldSetter(
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val kind: Int
) : (Any) -> Unit {
    override operator fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val item = value as ServicePriceItem
                // Picking a price item clears stateA first, but only if it holds something, so an
                // already empty state is not written again.
                if (stateA.value != null) {
                    stateA.value = null
                }
                stateB.value = item
            }

            1 -> {
                val date = value as LocalDate
                // stateA must already hold a LocalDateTime, or the cast throws. Only the date part
                // changes, so a held time such as 10:30 is kept, and stateB gets the date as
                // display text.
                stateA.value =
                    LocalDateTime.of(date, (stateA.value as LocalDateTime).toLocalTime())
                stateB.value = date.format(DateFormats.getDateFormatter())
            }

            2 -> {
                val time = value as LocalTime
                // Mirror of kind 1: the held date is kept and only the time is replaced, then
                // stateB gets the formatted time.
                stateA.value = LocalDateTime.of(
                    (stateA.value as LocalDateTime).toLocalDate(), time
                )
                stateB.value = time.format(DateFormats.getTimeFormatter())
            }

            3 -> {
                stateA.value = value as Gender
                stateB.value = false
            }

            // text that overflows is shrunk step by step until it fits
            4 -> {
                val f = value as TextLayoutResult
                // stateA is a done flag. Each layout pass while it is false and the text overflows
                // cuts the size by a tenth, e.g. 20sp to 18sp to 16.2sp, and the new style drives
                // another layout. The first pass without overflow sets it true and stops the loop.
                if (!(stateA.value as Boolean)) {
                    if (f.hasVisualOverflow) {
                        val textStyle = stateB.value as TextStyle
                        stateB.value = textStyle.copy(fontSize = (stateB.value as TextStyle).fontSize * 0.9)
                    } else {
                        stateA.value = true
                    }
                }
            }

            5 -> {
                val f = value as TextLayoutResult
                if (!(stateA.value as Boolean)) {
                    if (f.hasVisualOverflow) {
                        val textStyle = stateB.value as TextStyle
                        stateB.value = textStyle.copy(fontSize = (stateB.value as TextStyle).fontSize * 0.9)
                    } else {
                        stateA.value = true
                    }
                }
            }

            6 -> {
                val f = value as TextLayoutResult
                if (!(stateA.value as Boolean)) {
                    if (f.hasVisualOverflow) {
                        val textStyle = stateB.value as TextStyle
                        // Same loop with a finer 5% step, so 20sp becomes 19sp then 18.05sp.
                        stateB.value = textStyle.copy(fontSize = (stateB.value as TextStyle).fontSize * 0.95)
                    } else {
                        stateA.value = true
                    }
                }
            }

            else -> {
                val f = value as TextLayoutResult
                if (!(stateA.value as Boolean)) {
                    if (f.hasVisualOverflow) {
                        val textStyle = stateB.value as TextStyle
                        stateB.value = textStyle.copy(fontSize = (stateB.value as TextStyle).fontSize * 0.95)
                    } else {
                        stateA.value = true
                    }
                }
            }
        }
    }
}
