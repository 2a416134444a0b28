/*
 * Builds the live room view tree without a parent and keeps typed references to its clear-screen
 * root, cover image and fragment frame. The activity can set the root as content and reach those
 * views without further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;
import com.solratra.android.clearscreen.ClearScreenLayout;

/**
 * View binding of activity_video_live, the live room activities' view: the broadcast's cover
 * behind live_main_root, where the room fragments are added, in a clear-screen layout whose
 * drag listeners the activity registers.
 */
public final class VideoLiveBinding implements ViewBinding {
    public final ClearScreenLayout rootView;
    public final AppCompatImageView liveBackground;
    public final FrameLayout liveMainRoot;

    private VideoLiveBinding(ClearScreenLayout rootView, AppCompatImageView liveBackground, FrameLayout liveMainRoot) {
        this.rootView = rootView;
        this.liveBackground = liveBackground;
        this.liveMainRoot = liveMainRoot;
    }

    @Override
    public ClearScreenLayout getRoot() {
        return rootView;
    }

    public static VideoLiveBinding inflate(LayoutInflater inflater) {
        // The root must be a ClearScreenLayout, or the cast throws. The two children come from
        // findChildViewById, which searches only below the root and returns null for a missing id.
        View root = inflater.inflate(R.layout.activity_video_live, null, false);
        return new VideoLiveBinding((ClearScreenLayout) root,
                ViewBindings.findChildViewById(root, R.id.live_background),
                ViewBindings.findChildViewById(root, R.id.live_main_root));
    }
}
