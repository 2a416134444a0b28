/*
 * Builds the previewer screen's content from an activity: content() reads the start position from
 * the launching intent and returns a composable that shows the media list in a full-screen
 * horizontal pager.
 */
package mediapreview

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.content.ImageMediaType
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import shared.MediaComposables

/**
 * PreviewMediaActivity2's content, the first commit's ScreenContent 3: the shrunk `a0.s_2.f(medias, startIdx)`, with
 * the start index read from the activity's "startIdx" extra.
 */
object MediaPreview {

    /**
     * JvmStatic lets Java callers reach it as a static method. The start index falls back to 0
     * when the intent has no startIdx extra.
     */
    @JvmStatic
    fun content(medias: List<*>, activity: PreviewMediaActivity2): @Composable () -> Unit = {
        mediaPager(medias, activity.intent.getIntExtra("startIdx", 0))
    }

    /**
     * A pager of [medias] opened at [startIdx]; each page as ScreenContentLambda 0 draws it: an image page loads its
     * URL (`MediaComposables.imagePage`). A video page's `MediaComposables.videoPage` stands nowhere (README).
     */
    @Composable
    fun mediaPager(medias: List<*>, startIdx: Int) {
        val pagerState = rememberPagerState(startIdx) { medias.size }
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { index ->
            val mediaSource = medias[index] as RemoteMediaSource
            // Each entry must be a RemoteMediaSource, or the cast above throws. A page is drawn
            // from the source's url when its media type is ImageMediaType.
            if (mediaSource.toMediaType() == ImageMediaType) {
                MediaComposables.imagePage(mediaSource.url)
            }
        }
    }
}
