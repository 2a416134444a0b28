/*
 * Invoked as a function, it builds a GenderPopupWindow for one of two form activities. The kind
 * decides which activity the untyped reference is cast to and which setter receives the chosen
 * gender.
 */
package factory

import app.healer.handlers.BecomeCreatorCallbacks
import app.healer.handlers.HealerFieldSetter
import app.profile.ui.GenderPopupWindow
import com.dormeren.app.R
import com.dormeren.app.ui.healer.BecomeCreatorActivity
import com.dormeren.app.ui.healer.BecomeHealerActivity

/**
 * Builds the gender popup of the become-healer (kind 12) and become-creator (kind 11) forms; the
 * chosen gender goes to the form's own gender setter.
 */
class AdapterFactory(private val activity: Any, private val kind: Int) : () -> GenderPopupWindow {
    /**
     * Every kind other than 12 falls to the creator branch, so an activity that doesn't match its
     * kind throws a ClassCastException.
     */
    override fun invoke(): GenderPopupWindow = when (kind) {
        12 -> {
            val healerActivity = activity as BecomeHealerActivity
            GenderPopupWindow(healerActivity, R.color.c_green_main, HealerFieldSetter(healerActivity, 3))
        }
        else -> {
            val creatorActivity = activity as BecomeCreatorActivity
            GenderPopupWindow(creatorActivity, R.color.c_green_main, BecomeCreatorCallbacks(2, creatorActivity))
        }
    }
}
