/*
 * Wraps one of five composables in the Function2<Composer, Int, Unit> shape, so a captured value
 * and flag can be replayed later as a composable call. kind picks the target, and data is cast to
 * the type that target expects; a mismatch throws ClassCastException.
 */
package app.healer.handlers

import aichat.AIChatItemViews
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.ui.healerAudio.entity.HealerAudio
import com.dormeren.app.ui.predictions.entity.Partner
import app.healer.service.HealerViewModel
import healingviews.HealingViews
import itemviews.ItemViews

class ComposeActionLambda(
    val data: Any?,
    val flag: Boolean,
    val changedBits: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the flag first and stores the two values in swapped order; only the parameter order
     * differs.
     */
    constructor(flag: Boolean, data: Any?, changedBits: Int, kind: Int) : this(data, flag, changedBits, kind)

    override fun invoke(composer: Composer, changed: Int) {
        // Uses the captured changedBits with the low bit set, not the changed argument passed in.
        val update = updateChangedFlags(changedBits or 1)
        when (kind) {
            0 -> ServiceEditor.SwitchRow(flag, data as kotlin.jvm.functions.Function1<*, Unit>, composer, update)
            1 -> AIChatItemViews.ChatItem(data as AIChatItem, flag, composer, update)
            2 -> HealingViews.HealingSection(flag, data as HealerViewModel, composer, update)
            3 -> ItemViews.HealerAudioItem(data as HealerAudio, flag, composer, update)
            else -> ItemViews.PartnerItem(data as Partner, flag, composer, update)
        }
    }
}
