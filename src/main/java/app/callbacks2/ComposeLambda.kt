/*
 * Renders one of several Compose UIs chosen by an integer kind, casting a single untyped target to
 * the argument type that UI needs. Callers build an instance with kind and target, then invoke it
 * inside a composable.
 */
package app.callbacks2

import androidx.compose.runtime.Composable
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import app.model.base.CoverListener
import app.text.span.SearchFieldState
import app.garderen.GardeRenViewModel
import garderen.GardeRenScreen
import app.compose.util.Background
import app.compose.util.BannerItem
import app.compose.util.RankItem
import app.compose.util.SearchBar
import app.compose.util.Content
import app.elrotro.PostsViewModel
import healer.HealerCard
import app.media2.Content

class ComposeLambda(
    private val kind: Int,
    private val target: Any
) {
    @Composable
    operator fun invoke() {
        // A target whose runtime type does not match its kind fails the cast with
        // ClassCastException during composition; for example, kind 4 with a SimpleBroadcast target
        // throws.
        when (kind) {
            // Kinds 0 to 6 map to fixed types; any other kind treats target as GardeRenViewModel.
            0 -> Background.Content(target as PostsViewModel)
            1 -> BannerItem(target as BannerCustom)
            2 -> RankItem(target as CoverListener)
            3 -> Content(target as SimpleBroadcast)
            4 -> HealerCard(target as Healer)
            5 -> Content(target as BaseUserInfo)
            6 -> SearchBar(target as SearchFieldState)
            else -> GardeRenScreen(target as GardeRenViewModel)
        }
    }
}
