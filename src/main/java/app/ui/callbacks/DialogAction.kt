package app.ui.callbacks

import androidx.appcompat.app.AppCompatActivity
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import kotlin.jvm.functions.Function0

/**
 * Action of a [ResultDialog]: kind 0 dismisses it, any other kind opens the lucky wheel result.
 */
class DialogAction(val owner: ResultDialog, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Both actions share one dialog; the owner's constructor decides which data the other kind
        // sees.
        when (kind) {
            0 -> {
                owner.dismiss()
            }

            else -> {
                // Throws ClassCastException if the dialog was built for a scheduled notification.
                val value: LuckyWheelResult = owner.data as LuckyWheelResult
                // ImageLoader.openResult(activity, value): the result opener exists nowhere - left out (can't compile; README)
            }
        }
    }
}
