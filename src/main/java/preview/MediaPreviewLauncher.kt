/*
 * The previewer's content reads startIdx back with a default of 0. Every entry under "medias" must
 * be a RemoteMediaSource, since the pager casts each page to that type.
 */
package preview

import android.content.Context
import android.content.Intent
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource

/** Opens the media previewer on a list of media. */
object MediaPreviewLauncher {
    /** Shows [medias] in the previewer, starting at [startIdx] (the extras PreviewMediaActivity2 reads). */
    fun open(context: Context, medias: ArrayList<RemoteMediaSource>, startIdx: Int) {
        val intent = Intent(context, PreviewMediaActivity2::class.java)
        intent.putExtra("startIdx", startIdx)
        intent.putParcelableArrayListExtra("medias", medias)
        context.startActivity(intent)
    }
}
