/*
 * For kind 25, resolves the audio list's view model through Koin, using the activity's own store
 * and default extras. For any other kind, returns the host activity of the conversation list
 * fragment. The target is cast without a check, so a target that does not match its kind throws
 * ClassCastException.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.ui.album

import app.ui.player.HealerAudioViewModel
import com.dormeren.app.ui.healerAudio.HealerAudioListActivity
import com.dormeren.app.ui.message.ConversationListFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Kinds 25 and 27 moved out of this package's merged switch lambda: the audio list's view model in
// its own activity's store (25), and the conversation list's host activity as view-model owner (27).
internal class ActivityOwnerLambda(val target: Any?, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            25 -> {
                val activity = target as HealerAudioListActivity
                val viewModelStore = activity.viewModelStore
                val defaultExtras = activity.defaultViewModelCreationExtras
                val launcher = activity.getKoinScope()
                val javaClass = HealerAudioViewModel::class
                // There is no key and no qualifier, so the activity's store keeps one default
                // HealerAudioViewModel, taken from the activity's Koin scope.
                return resolveViewModel(javaClass, viewModelStore, null, defaultExtras, null, launcher)
            }
            else -> return (target as ConversationListFragment).requireActivity()
        }
    }
}
