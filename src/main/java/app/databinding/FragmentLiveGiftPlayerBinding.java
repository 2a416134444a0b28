/*
 * Inflates the full-screen gift overlay and exposes its SVGA and Lottie players, one for each
 * animation format.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.helper.base.widgets.SimpleLottieView;
import com.opensource.svgaplayer.SVGAImageView;

import app.binding.holder.RootProvider;

/**
 * Plain view holder for fragment_live_gift_player: the full-screen SVGA and Lottie gift players.
 */
public final class FragmentLiveGiftPlayerBinding implements RootProvider {
    public final FrameLayout rootView;
    public final SimpleLottieView fullLottiePlayer;
    public final SVGAImageView fullSvgaPlayer;

    public FragmentLiveGiftPlayerBinding(FrameLayout frameLayout, SimpleLottieView simpleLottieView, SVGAImageView svgaImageView) {
        this.rootView = frameLayout;
        this.fullLottiePlayer = simpleLottieView;
        this.fullSvgaPlayer = svgaImageView;
    }

    public static FragmentLiveGiftPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only lends layout params. addView below attaches the
        // view when attachToParent is true, and that case then needs a non-null parent.
        View root = inflater.inflate(com.dormeren.app.R.layout.fragment_live_gift_player, parent, false);
        if (attachToParent) parent.addView(root);
        // The root must be a FrameLayout, so both players stack over one another.
        return new FragmentLiveGiftPlayerBinding((FrameLayout) root,
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.full_lottie_player),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.full_svga_player));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
