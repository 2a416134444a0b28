/*
 * Holds the root CoordinatorLayout and nine child views of one inflated layout so callers can
 * reach them without repeated lookups. The static inflate inflates the layout, attaches it when
 * asked, looks each child up by id and passes them to the constructor in parameter order; getRoot
 * then exposes the root through RootProvider. No field changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

import app.binding.holder.RootProvider;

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
        // The @NonNull marks are annotations only; the constructor stores whatever it is given,
        // including null from a failed lookup.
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
        // Returns the view the caller must place on screen; every other field is a descendant of
        // it.
        return rootLayout;
    }

    /** Inflates fragment_daily_fortune (the daily tarot page) and finds its views by id. */
    @NonNull
    public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent still supplies layout params, then adds the
        // view by hand; parent must be non-null when attachToParent is true because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_daily_fortune, parent, false);
        if (attachToParent) parent.addView(root);
        // Arguments follow the constructor's parameter order, not the field declaration order, so
        // all_cards_recycler_view becomes headerList and today_card_container becomes container; a
        // change to either list must change the other too. A root that is not a CoordinatorLayout
        // fails the cast with ClassCastException.
        return new CoordinatorListBinding((CoordinatorLayout) root,
                ViewBindings.findChildViewById(root, R.id.all_cards_recycler_view),
                ViewBindings.findChildViewById(root, R.id.find_your_amulet),
                ViewBindings.findChildViewById(root, R.id.ic_swipe),
                ViewBindings.findChildViewById(root, R.id.ic_swipe_text),
                ViewBindings.findChildViewById(root, R.id.iv_information),
                ViewBindings.findChildViewById(root, R.id.layout_card),
                ViewBindings.findChildViewById(root, R.id.share),
                ViewBindings.findChildViewById(root, R.id.today_card),
                ViewBindings.findChildViewById(root, R.id.today_card_container));
    }
}
