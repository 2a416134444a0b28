package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.holder.RootProvider;

/**
 * Plain view holder for a coordinator screen with two lists; it holds no state and does no binding
 * logic.
 */
public final class CoordinatorListBinding implements RootProvider {

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final ImageFilterView filterImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RecyclerView headerList;

    /**
     * Parameter order differs from field declaration order, so callers must pass views by position
     * exactly as listed here.
     */
    public CoordinatorListBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull RecyclerView headerList,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatImageView closeImage,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView footerText,
            @NonNull ImageFilterView filterImage,
            @NonNull FrameLayout container
    ) {
        this.rootLayout = rootLayout;
        this.headerList = headerList;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.closeImage = closeImage;
        this.itemList = itemList;
        this.footerText = footerText;
        this.filterImage = filterImage;
        this.container = container;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The coordinator layout is the view handed to whoever inflates this binding.
        return rootLayout;
    }
}
