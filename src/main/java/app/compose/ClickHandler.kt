/*
 * Wraps one target object and an integer kind into a no-argument function, so one class can serve
 * as many different click or action callbacks. Each call picks a branch by kind, casts target to
 * the type that branch expects, and runs one action: invoking a callback, reading a property,
 * starting an activity, launching a coroutine or building a text watcher. The branch's value is
 * returned as Any?, so callers get Unit from some branches and a real value from others.
 */
package app.compose

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.settings.SettingsFragment
import com.dormeren.app.ui.predictions.chart.ChartActivity
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.widgets.CreditCardField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.alleria.ScreenActions
import app.settings.actions.calculateCacheSize
import app.ui.navigation.CreditCardTextWatcher
import app.checkin.autoCheckIn
import androidx.lifecycle.viewModelScope
import app.checkin.CheckInViewModel
import app.billing.ui.ActionDispatcher
import app.coupon.filter.ScopedActionLambda
import app.compose.callback.ActionLambda
import app.ui.homeactions.NavigateAction
import app.callbacks.MultiActionLambda
import app.activity.ActivityDependencyBinder

class ClickHandler(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    /**
     * Both constructor values are fixed, so every call repeats the same branch; a target whose
     * type does not match its kind, or a null target, makes the cast throw.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as () -> Unit).invoke()
        // kind 1: a library lambda's internals (shrunk wa.n_2 state read), left out (can't compile; README)
        2 -> (target as ActionDispatcher).invoke()
        3 -> (target as ScopedActionLambda).invoke()
        4 -> (target as ActionLambda).invoke()
        5 -> (target as ActionDispatcher).invoke()
        6 -> (target as NavigateAction).invoke("")
        // Nothing is run here: the openimToken value itself becomes the result.
        7 -> (target as ProfileUser).openimToken
        8 -> (target as ScreenActions).invoke()
        9 -> {
            val frag = target as NatalChartFragment
            // requireContext throws if the fragment is not attached at click time.
            val intent = Intent(frag.requireContext(), ChartActivity::class.java)
            intent.putExtra("k_idx", 0)
            frag.startActivity(intent)
        }

        // kind 10: coil BitmapFactoryDecoder internals (bitmap decode, EXIF orientation), left out (can't compile; README)

        11 -> {
            val frag = target as SettingsFragment
            frag.lifecycleScope.launch(Dispatchers.IO) { frag.calculateCacheSize() }
            // Unit is returned explicitly so the branch yields Unit rather than the Job from
            // launch; the work stops when the fragment's lifecycle ends.
            Unit
        }

        12 -> {
            // The new watcher object is what invoke returns.
            CreditCardTextWatcher(target as CreditCardField)
        }

        13 -> {
            (target as ActivityDependencyBinder).dismiss()

        }

        14 -> {
            val vm = target as CheckInViewModel
            vm.viewModelScope.launch { vm.autoCheckIn() }
            // Same as kind 11: Unit hides the Job, and the work is cancelled when the view model
            // is cleared.
            Unit
        }

        else -> {
            (target as MultiActionLambda).invoke(null)
        }
    }
}
