/*
 * Mode 0 calls d_2.f, mode 1 e_2.c, mode 2 e_2.f, and any other mode, such as 3 or -1, e_2.a, each
 * with the same view model and composer.
 */
package app.ui.audio

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import app.ui.player.HealerAudioViewModel

// Recomposition callback that re-invokes the composable selected by the mode
class AudioContentLambda(private val audioViewModel: HealerAudioViewModel, private val changed: Int, private val mode: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        when (mode) {
            // Setting bit 0 of the changed flags forces the re-invoked composable to recompose
            // rather than skip.
            0 -> d_2.f(audioViewModel, composer, updateChangedFlags(changed or 1))
            1 -> e_2.c(audioViewModel, composer, updateChangedFlags(changed or 1))
            2 -> e_2.f(audioViewModel, composer, updateChangedFlags(changed or 1))
            else -> e_2.a(audioViewModel, composer, updateChangedFlags(changed or 1))
        }
    }
}
