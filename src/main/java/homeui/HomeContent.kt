/*
 * Draws the home tab as one lazy list: banners first, then the challenge and invite sections, then
 * recommended healers. Both loads are called in order when the screen first composes with a view
 * model. The banner list and the home page value are read from the view model during composition.
 * Banner taps go through the main activity that App holds, and healer taps go through the
 * navigator.
 */
package homeui

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.media2.Navigator
import com.bumptech.glide.Glide
import com.dormeren.app.App
import com.dormeren.app.ui.home.entity.BannerCustom
import live.feed.LiveViewModel
import org.koin.androidx.compose.koinViewModel

/** The home tab's screen (HomeFragment, provided as the lifecycle and view model owner). */
object HomeContent {
    val screen: @Composable () -> Unit = { HomeScreen() }
}

/**
 * The home tab: the app's banners (app/banner, [LiveViewModel.discoverItems]), loaded when first
 * shown; a tap opens the banner's link page through MainActivity.handleBannerClick. Below them, the
 * home page's sections (app/home-page, [LiveViewModel.homePage]).
 */
@Composable
fun HomeScreen(viewModel: LiveViewModel = koinViewModel()) {
    // Runs on entering composition and again only when a different view model instance is
    // supplied.
    LaunchedEffect(viewModel) {
        viewModel.loadDiscoverList()
        viewModel.loadHomePage()
    }
    val context = LocalContext.current
    // A null page leaves only the banners in the list.
    val sections = viewModel.homePage.value
    LazyColumn(Modifier.fillMaxSize()) {
        items(viewModel.discoverItems) { item ->
            val banner = item as? BannerCustom ?: return@items
            // Wraps an ImageView for Compose; update reloads the image through Glide with the
            // captured banner. The tap does nothing if the main activity reference is unset or
            // cleared.
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                update = { Glide.with(it).load(banner.image).into(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable { App.mainActivityRef?.get()?.handleBannerClick(banner) },
            )
        }
        // The home page's other sections (LiveViewModel.homePage): the seven-day challenge and the invite banner, then the
        // recommended healers; a healer opens their profile.
        listOfNotNull(sections?.challenge, sections?.insertBanner).forEach { section ->
            item {
                // listOfNotNull skips absent sections, so each present one becomes its own item
                // with its title and description.
                Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(section.title)
                    Text(section.desc)
                }
            }
        }
        // The title item and the healer rows appear only when the page has recommended healers.
        sections?.recommendHealers?.let { healers ->
            item { Text(healers.title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            // Each healer row opens the public profile by guid, using the composition's context.
            items(healers.data) { healer ->
                Text(healer.username, Modifier
                    .fillMaxWidth()
                    .clickable { Navigator.openPublicProfile(context, healer.guid) }
                    .padding(horizontal = 16.dp, vertical = 8.dp))
            }
        }
    }
}
