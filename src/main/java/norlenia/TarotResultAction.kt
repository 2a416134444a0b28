/*
 * Runs one of two no-argument actions chosen by index: resetting the AI spread and dismissing the
 * result dialog, or opening the audio player for a healer audio. The owner and payload are cast to
 * the types each branch needs.
 */
package norlenia

import android.content.Context
import android.content.Intent
import com.dormeren.app.ui.healerAudio.HealerAudioPlayerActivity
import com.dormeren.app.ui.healerAudio.entity.HealerAudio
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import com.dormeren.app.ui.predictions.tarot.TarotResultDialogFragment

// index selects which action this instance performs
internal class TarotResultAction(
    private val owner: Any?,
    private val payload: Any?,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            // TarotResultObserver attaches this index 0 action to the dialog's onResetSpread.
            0 -> {
                (owner as AiSpreadFragment).resetSpread()
                (payload as TarotResultDialogFragment).dismiss()
            }

            else -> {
                // Here owner must be a Context that can start an activity, and only the audio's id
                // is passed, under the extra key k_item.
                val context = owner as Context
                val healerAudio = payload as HealerAudio
                val intent = Intent(context, HealerAudioPlayerActivity::class.java)
                intent.putExtra("k_item", healerAudio.id)
                context.startActivity(intent)
            }
        }
    }
}
