/*
 * For case 0 this supplies the fragment's activity, and requireActivity throws if the fragment is
 * detached. For any other caseId it supplies the fragment.
 */
package horoscope

import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment2

class HoroscopeDetail2Provider(
    val fragment: HoroscopeDetailFragment2,
    val caseId: Int
):Function0<Any> {
    override fun invoke(): Any = when(caseId){
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
