/*
 * Handles two callbacks from a horoscope fragment, chosen by kind. Kind 0 starts an alleria fetch
 * on the partner view model; any other kind shows a partner's birthdate in the page title.
 */
package horoscope

import app.databinding.ListPageBinding
import app.media2.DateFormats
import app.prediction.AlleriaFetchCoroutine
import callbacks.ResultCallback
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import core.Done
import dates.DateUtils
import functions.UnaryFunction
import java.text.SimpleDateFormat
import java.util.Locale

class HoroscopeBirthdateCallback(fragment: HoroscopeFragment, kind: Int) : UnaryFunction {
    @JvmField
    val kind: Int = kind

    @JvmField
    val fragment: HoroscopeFragment = fragment

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The alleria request is made only once a partner list exists. Otherwise this
                // returns without fetching.
                if (fragment.getPartnerViewModel().partners.value != null) {
                    val viewModel = fragment.getPartnerViewModel()
                    viewModel.launchRequest(AlleriaFetchCoroutine(viewModel, null), ResultCallback(viewModel, 13))
                }
                return Done.INSTANCE
            }
            else -> {
                // A null partner leaves the title unchanged.
                val request = value as Partner?
                if (request != null) {
                    // When birthdateUTC is present it is parsed and formatted with
                    // DateFormats.getDateFormatter(); if it is missing, the fallback below is
                    // used.
                    val birthdateUTC = request.birthdateUTC
                    var text = birthdateUTC
                        ?.let { DateFormats.parseLocalDateTime(it) }
                        ?.format(DateFormats.getDateFormatter())
                    if (text == null) {
                        // Fall back to the date of birth given in seconds
                        val millis = (request.dateOfBirth * 1000).toLong()
                        val date = DateUtils.dateFromMillis(millis, millis, "timeInMillis")
                        text = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                    }
                    // binding!! throws when the fragment has no binding, so this branch must run
                    // only while the view exists.
                    val binding = fragment.binding!!
                    (binding as ListPageBinding).titleText.setText(text)
                }
                return Done.INSTANCE
            }
        }
    }
}
