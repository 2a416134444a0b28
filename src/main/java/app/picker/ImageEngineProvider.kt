/*
 * A single shared instance, reachable only through the companion, that answers each picker load by
 * starting a request through Glide.with on the given context.
 */
package app.picker

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/** The gallery picker's image loader: thumbnails, album covers and previews drawn through Glide. */
class ImageEngineProvider private constructor() : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        // The image is decoded at the given size rather than at its full size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // centerCrop fills the view and crops whatever overflows; grid images are loaded the same
        // way.
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        // Holds every Glide request of this context until resumeRequests is called.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    companion object {
        /**
         * Lets Java reach the instance through a static getter.
         */
        @JvmStatic
        val instance = ImageEngineProvider()
    }
}
