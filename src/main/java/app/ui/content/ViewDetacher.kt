/*
 * Function object that, by variant, either creates a DisposableHandle for the player view model or
 * returns its texture view detached from its old parent; the argument is ignored.
 */
package app.ui.content

import android.view.ViewGroup
import app.challenge2.MediaPlayerViewModel

/** Một lambda dùng cho dispose effect và lấy lại player view (tách khỏi parent cũ). */
class ViewDetacher(
    @JvmField val playerVM: MediaPlayerViewModel,
    @JvmField val variant: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> return DisposableHandle(playerVM, 0)
            1 -> {
                val playerView = playerVM.ensureTextureView()
                // Android refuses to add a view that already has a parent, so removing it here
                // lets the caller attach it elsewhere; a failure is only printed and the view is
                // still returned.
                runCatching {
                    (playerView.parent as? ViewGroup)?.removeView(playerView)
                }.onFailure {
                    it.printStackTrace()
                }
                return playerView
            }
            else -> {
                // Any variant other than 0 or 1 does the same detach as variant 1.
                val playerView = playerVM.ensureTextureView()
                runCatching {
                    (playerView.parent as? ViewGroup)?.removeView(playerView)
                }.onFailure {
                    it.printStackTrace()
                }
                return playerView
            }
        }
    }
}
