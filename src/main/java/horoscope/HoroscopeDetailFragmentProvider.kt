/*
 * For case 0 this returns the fragment's activity, which throws when the fragment is detached. For
 * any other caseId it returns the fragment.
 */
package horoscope

import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment

class HoroscopeDetailFragmentProvider(
    val fragment: HoroscopeDetailFragment,
    val caseId: Int
):Function0<Any> {
    override fun invoke(): Any = when(caseId){
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
