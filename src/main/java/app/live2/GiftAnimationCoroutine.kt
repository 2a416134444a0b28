/*
 * Plays one gift's full-screen animation in the gift player fragment, choosing Lottie or SVGA by
 * the message's file type. Lottie loads from the message URL and starts at once. SVGA is decoded
 * by a parser whose callback holds the view weakly.
 */
package app.live2

import android.view.View
import app.core.TaggedCallback
import app.support.TaggedHandler
import com.dormeren.app.feat.gift.entity.SentGiftInnerMsg
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import com.helper.base.widgets.SimpleLottieView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.net.URL

fun giftAnimationCoroutine(fragment: LiveGiftPlayerFragment, msg: SentGiftInnerMsg): suspend CoroutineScope.() -> Unit = {
    if (fragment.isAdded && !fragment.isRemoving) {
        if (msg.fileType == 1) {
            val lottieView: SimpleLottieView = fragment.binding.fullLottiePlayer
            lottieView.visibility = View.VISIBLE
            if (lottieView.isAnimating) lottieView.clearAnimation()
            lottieView.setAnimationFromUrl(
                msg.jsonUrl,
                msg.giftGuid
            )
            lottieView.playAnimation()
        } else if (msg.fileType == 2) {
            val svgaView: SVGAImageView = fragment.binding.fullSvgaPlayer
            val url = msg.jsonUrl
            val parser = SVGAParser(svgaView.context)
            val weakReference = WeakReference(svgaView)
            try {
                // A malformed URL string throws here and lands in the catch below.
                val svgaUrl = URL(url)
                parser.decodeFromURL(svgaUrl, TaggedCallback(weakReference, svgaView, 14))
            } catch (e: Exception) {
                e.printStackTrace()
                // On a failed load, move on to the next queued gift of the owning fragment
                val callback = svgaView.callback
                if (callback != null) {
                    val owner = (callback as TaggedHandler).target as LiveGiftPlayerFragment
                    // The next gift is queued only while the owner's executor still accepts work
                    // and the fragment is resumed.
                    if (!owner.executor.isShutdown && owner.isResumed) {
                        owner.executor.execute(owner.playRunnable)
                    }
                }
            }
        }
    }
}
