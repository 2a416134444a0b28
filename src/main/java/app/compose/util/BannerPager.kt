/*
 * Shows banner images in a horizontal pager inside Compose, each page hosting a platform ImageView
 * that Glide loads. The caller owns the PagerState, and with it the page count and start page.
 * BannerPager only maps a page number to a banner by modulo, and BannerItem renders that banner
 * and forwards taps to the main activity.
 */
package app.compose.util

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.dormeren.app.App
import com.dormeren.app.ui.home.entity.BannerCustom

/**
 * One banner: its image cropped to a strip the page's width and 2/5 as tall (so the feed under it shows on
 * the first screen); a tap opens the banner's link page through MainActivity.handleBannerClick (as the home
 * tab's banners do).
 */
@Composable
fun BannerItem(banner: BannerCustom) {
    // The factory builds the ImageView once, and the update block runs again on recomposition, so
    // a changed banner reloads into the same view. mainActivityRef is a weak reference, so a tap
    // after the activity is gone does nothing.
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { Glide.with(it).load(banner.image).into(it) },
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.5f)
            .clickable { App.mainActivityRef?.get()?.handleBannerClick(banner) },
    )
}

/**
 * The banners in a horizontal pager whose page count the caller's [pagerState] gives; a page shows
 * the banner at its index modulo the list size, so a very large page count wraps around the list.
 * Swiping is allowed only when [isLoop] (more than one banner to wrap through).
 */
@Composable
fun BannerPager(
    modifier: Modifier,
    adsList: List<BannerCustom>,
    pagerState: PagerState,
    isLoop: Boolean,
) {
    // adsList must not be empty while a page is composed, since page % 0 throws; with 3 banners,
    // page 7 shows adsList[1].
    HorizontalPager(state = pagerState, modifier = modifier, userScrollEnabled = isLoop) { page ->
        BannerItem(adsList[page % adsList.size])
    }
}
