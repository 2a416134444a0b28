/*
 * Lazy list item lambda drawing one HealerAudioItem; index 0 or 2 passes true for the even flag, 1
 * or 3 false.
 */
package app.ui.audio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dormeren.app.ui.healerAudio.entity.HealerAudio
import healeraudio.HealerAudioItem

class HealerAudioItemContent(private val healerAudio: HealerAudio, private val index: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Reached only when the mask 0x51 leaves exactly bit 4, e.g. changed 16; a value like
            // 17 sets bit 0 and recomposes instead.
            composer.skipToGroupEnd()
        } else {
            val isEven = index % 2 == 0
            HealerAudioItem(healerAudio, isEven, composer, 0)
        }
    }
}
