/*
 * Caches one header menu dialog per radio live fragment in a file-level map. The dialog is created
 * on first access and dropped when the fragment's lifecycle reaches ON_DESTROY. It starts with no
 * items, and its listener opens the report screen for the room's channel.
 */
package livechat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.feed.kind.LiveKind
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import com.dormeren.app.ui.report.ReportActivity

/**
 * Not synchronized; the getter and the ON_DESTROY removal both change it, and an entry keeps its
 * fragment and dialog reachable until it is removed.
 */
private val menuDialogs = HashMap<RadioLiveStateFragment, BottomMenuDialog>()

/**
 * The radio room header's menu, one per fragment (RadioLiveClickHandler 3 fills it with Report and
 * shows it), built as the chat fragment's menu is (ChatLazyProvider 1): empty at first, the list set
 * later through setMenuList. It is dropped with the fragment.
 */
val RadioLiveStateFragment.menuDialog: BottomMenuDialog
    get() = menuDialogs.getOrPut(this) {
        // The observer is added only when the dialog is first made, so each fragment registers
        // exactly one removal.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) menuDialogs.remove(this)
        })
        // requireContext throws if the fragment is not attached, so the first access must come
        // while it is.
        liveReportMenu(this)
    }

/** The live rooms' header menu (the radio's above, the video room's `ZeroArgLambda` 16), empty until the caller sets its list. */
fun liveReportMenu(fragment: BaseLiveFragment<*>) = BottomMenuDialog(fragment.requireContext(), emptyList(), LiveReportMenuListener(fragment))

/**
 * Report opens the report screen for the room's live (its channel id, of kind "live", the type the
 * report reasons page names "on live").
 */
class LiveReportMenuListener(private val fragment: BaseLiveFragment<*>) : ChoiceListener {
    override fun onItemSelected(item: MenuItem) {
        // Only the report row acts; every other item is ignored.
        if (item.id == R.string.report_verb) {
            // With no channel yet, no report screen opens.
            val channel = fragment.roomState.channel ?: return
            fragment.startActivity(ReportActivity.createIntent(fragment.requireContext(), channel, LiveKind.LIVE))
        }
    }
}
