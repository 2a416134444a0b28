/*
 * Moves a cast user's TextureView into a given frame, detaching it from its previous parent first,
 * because a view can have only one parent.
 */
package cast;

import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dormeren.app.ui.live.entity.LiveCastUser;

/** Binding adapters of the live cast tiles. */
public final class CastUserAdapters {
    private CastUserAdapters() {
    }

    /**
     * Shows the cast user's video (LiveCastUser.getTextureView, the local camera for the current user, else the
     * user's remote stream) in frame at child position index, moving it out of the frame that held it before.
     */
    public static void bindCastUser(FrameLayout frame, LiveCastUser user, int index) {
        // A null user, or a user without a video view, leaves the frame as it is.
        TextureView video = user == null ? null : user.getTextureView();
        // Re-adding a view to its own parent would throw, so a video already in this frame returns
        // early and keeps its current index.
        if (video == null || video.getParent() == frame) {
            return;
        }
        if (video.getParent() instanceof ViewGroup) {
            ((ViewGroup) video.getParent()).removeView(video);
        }
        // The video fills the frame; index places it among the frame's other children, so 0 draws
        // it behind them.
        frame.addView(video, index, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
