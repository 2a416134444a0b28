/*
 * Navigation content that shows OnboardingPage with the "introducerId" string read from the
 * entry's bundle.
 */
package app.register.flow

import android.os.BaseBundle
import app.onboarding.OnboardingPage
import androidx.compose.runtime.Composer

object IntroducerScreenContent : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as b1.n_2
        val entry = p2 as l9.n_2
        val composer = p3 as Composer?
        (p4 as Number).toInt()
        // A missing bundle or key passes null as the introducer id.
        val bundle: BaseBundle? = entry.a()
        OnboardingPage(0, 0, composer, bundle?.getString("introducerId"))
        return Unit
    }
}
