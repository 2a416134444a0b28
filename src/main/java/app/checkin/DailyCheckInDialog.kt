/*
 * Shows a bottom-styled dialog built from a DailyCheckInState passed in at construction: the day
 * grid and its footer come from that state, and the button's enabled flag is read once in
 * onCreate. A tap launches the suspend onCheckIn in the host's lifecycle scope, so the host
 * context must be a LifecycleOwner, and the dialog stays open when the call yields null.
 */
package app.checkin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.live.groupsession.RecyclerSetupFunction
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.feat.checkin.entity.DailyCheckInState
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

/**
 * Daily check-in: the days of the check-in round with their coins, the extra gift as the footer,
 * and the check-in button, enabled while today is not checked in. [onCheckIn] runs the check-in;
 * the dialog closes once it returns a state.
 */
class DailyCheckInDialog(
    context: Context,
    private val state: DailyCheckInState,
    private val onCheckIn: suspend () -> DailyCheckInState?,
) : Dialog(context, R.style.BottomDialogStyle) {

    /**
     * Kept apart because a Dialog built with a theme wraps its context; the cast in the click
     * handler needs the original, which must be a LifecycleOwner.
     */
    private val hostContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.dialog_daily_check_in, null)
        setContentView(root)
        // Four columns; the footer model is appended after the days, so it renders last.
        root.requireViewById<RecyclerView>(R.id.checkInDays).grid(4).setup {
            RecyclerSetupFunction(2).invoke(this, it)
        }.models = state.dailyState + RecyclerViewFooter()
        root.requireViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        val checkInButton = root.requireViewById<View>(R.id.checkInButton)
        checkInButton.isEnabled = !state.todayChecked
        checkInButton.setOnClickListener {
            (hostContext as LifecycleOwner).lifecycleScope.launch {
                if (onCheckIn() != null) dismiss()
            }
        }
    }
}
