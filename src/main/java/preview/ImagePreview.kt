/*
 * Sets the same two extras that MediaPreviewLauncher.open sets, with a one-item RemoteMediaSource
 * list and start index 0, so the previewer opens on that image.
 */
package preview

import android.content.Context
import android.content.Intent
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource

/** Opens the media previewer on the one image at [url] (a chat message's picture or attachment). */
fun showImagePreview(context: Context, url: String) {
    val intent = Intent(context, PreviewMediaActivity2::class.java)
    intent.putExtra("startIdx", 0)
    intent.putParcelableArrayListExtra("medias", arrayListOf(RemoteMediaSource(url)))
    context.startActivity(intent)
}
