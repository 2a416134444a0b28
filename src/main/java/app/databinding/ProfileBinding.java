/*
 * Plain view holder, not a data binding, for a profile screen: a root LinearLayout, a title and
 * three ProfileItem rows. It exposes the root through RootProvider.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.holder.RootProvider;

import com.dormeren.app.widgets.ProfileItem;

public final class ProfileBinding implements RootProvider {
    public final LinearLayout root;
    public final AppCompatTextView titleView;
    public final ProfileItem nameItem;
    public final ProfileItem emailItem;
    public final ProfileItem phoneItem;

    public ProfileBinding(LinearLayout root, AppCompatTextView titleView, ProfileItem nameItem, ProfileItem emailItem, ProfileItem phoneItem) {
        this.root = root;
        this.titleView = titleView;
        this.nameItem = nameItem;
        this.emailItem = emailItem;
        this.phoneItem = phoneItem;
    }

    /**
     * Returns the LinearLayout itself, typed as View for RootProvider.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
