/*
 * Declares the album page's views as final fields that an implementation fills once through this
 * constructor, so callers reach views directly without lookups. Binding the CreatePostViewModel is
 * left to implementations through setPagerAdapter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.post.publish.CreatePostViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Album page of the post editor: folder tabs and pager, the folder name and the next button; the
 * view model's media list and folder are the two observed fields.
 */
public abstract class AlbumBindingBase extends ViewDataBinding {
    public final TabLayout albumTabLayout;
    public final ViewPager2 albumViewPager2;
    public final AppCompatTextView nextButton;
    public final AppCompatTextView folderNameText;
    public final AppCompatImageView titleFolderNameArrow;
    public final AppCompatImageView titleBack;
    public final LinearLayout titleFolderNameLayout;
    public final FrameLayout titleLayout;
    /**
     * The bound CreatePostViewModel, of the type setPagerAdapter takes; it is public and mutable.
     */
    public CreatePostViewModel pagerAdapter;

    public AlbumBindingBase(DataBindingComponent bindingComponent, View root, TabLayout albumTabLayout, ViewPager2 albumViewPager2,
                            AppCompatTextView nextButton, AppCompatTextView folderNameText, AppCompatImageView titleFolderNameArrow,
                            AppCompatImageView titleBack, LinearLayout titleFolderNameLayout, FrameLayout titleLayout) {
        // The 2 tells ViewDataBinding how many observable local fields to track, which matches the
        // two observed view-model fields.
        super(bindingComponent, root, 2);
        this.albumTabLayout = albumTabLayout;
        this.albumViewPager2 = albumViewPager2;
        this.nextButton = nextButton;
        this.folderNameText = folderNameText;
        this.titleFolderNameArrow = titleFolderNameArrow;
        this.titleBack = titleBack;
        this.titleFolderNameLayout = titleFolderNameLayout;
        this.titleLayout = titleLayout;
    }

    /**
     * Implemented by subclasses, which decide how a new view model leads to a rebind.
     */
    public abstract void setPagerAdapter(CreatePostViewModel pagerAdapter);
}
