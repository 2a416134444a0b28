/*
 * View binding for the settings screen. It holds the root FrameLayout, three rows, a container,
 * the title widget and the cache size text, and hands out the root through RootProvider. inflate
 * inflates the layout without attaching it, adds it to the parent only when asked, finds each
 * child by id and passes them to the constructor. The constructor itself also finds the account,
 * clear cache and delete account rows. No observers or dirty state are involved, and every field
 * is fixed once built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.widgets.SimpleTitle;

import app.binding.holder.RootProvider;

public final class SimpleTitleLayoutBinding implements RootProvider {
    public final LinearLayout bottomRow;
    public final FrameLayout container;
    public final FrameLayout rootView;
    public final LinearLayout middleRow;
    public final LinearLayout topRow;
    public final SimpleTitle simpleTitle;
    public final AppCompatTextView tvCacheSize;
    /** Rows handled by SettingsClickListener: the account screen, clear cache, delete account. */
    public final LinearLayout accountRow;
    public final LinearLayout clearCacheRow;
    public final LinearLayout deleteAccountRow;

    public SimpleTitleLayoutBinding(FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, FrameLayout frameLayout2, SimpleTitle simpleTitle, AppCompatTextView appCompatTextView) {
        this.rootView = frameLayout;
        this.topRow = linearLayout;
        this.middleRow = linearLayout2;
        this.bottomRow = linearLayout3;
        this.container = frameLayout2;
        this.simpleTitle = simpleTitle;
        this.tvCacheSize = appCompatTextView;
        // These three come from findViewById on the root and are null if the layout lacks those
        // ids.
        this.accountRow = frameLayout.findViewById(com.dormeren.app.R.id.accountRow);
        this.clearCacheRow = frameLayout.findViewById(com.dormeren.app.R.id.clearCacheRow);
        this.deleteAccountRow = frameLayout.findViewById(com.dormeren.app.R.id.deleteAccountRow);
    }

    /** The settings screen (fragment_settings): title, three rows, the cache row and its size text. */
    public static SimpleTitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false still gives the root layout params from
        // that parent. The parent must be non-null when attachToParent is true.
        View root = inflater.inflate(com.dormeren.app.R.layout.fragment_settings, parent, false);
        if (attachToParent) parent.addView(root);
        // findChildViewById returns null for an id the layout lacks, so any of these fields can be
        // null. The cast fails if the root is not a FrameLayout.
        return new SimpleTitleLayoutBinding((FrameLayout) root,
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.topRow),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.middleRow),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.bottomRow),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.container),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.simpleTitle),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.tvCacheSize));
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
