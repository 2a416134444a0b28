package app.syritor

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.healer.entity.Healer
import syritor.viewmodel.SyriTorViewModel

/**
 * Submits a vote for the healer held in [healerResult] and, on success, stores it in [selectedHealer].
 * Returns true without voting when no healer is set.
 */
fun healerSelectSuspend(
    healerResult: MutableState<Healer?>,
    vm: SyriTorViewModel,
    selectedHealer: MutableState<Healer?>
): suspend (Int) -> Boolean = { hid ->
    val healer = healerResult.value
    if (healer == null) {
        // A missing healer counts as success, so callers cannot tell a skipped vote from a vote
        // that was sent.
        true
    } else {
        val healerId = healer.guid
        // The healer's guid is the id sent with the vote, and hid is passed through as given.
        val ok = vm.submitVote(hid, healerId) == true
        if (ok) {
            // The selection changes only after the vote succeeds; a failed vote keeps the earlier
            // choice.
            selectedHealer.value = healer
        }
        ok
    }
}
