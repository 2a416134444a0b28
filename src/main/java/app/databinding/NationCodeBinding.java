/*
 * Hand-written view binding for the country-code screen. inflate() builds the layout, finds the
 * four children by id and passes them to the private constructor, so inflate is the only way to
 * get an instance. getRoot returns the root typed as a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SideBar;
import com.dormeren.app.widgets.SimpleSearchBar;

/**
 * View binding of fragment_nation_code: the search bar over the country list, the letter index
 * at its side and the letter shown while the index is touched.
 */
public final class NationCodeBinding implements ViewBinding {
    public final FrameLayout main;
    public final SimpleSearchBar etSearch;
    public final RecyclerView rvCountries;
    public final SideBar sidebar;
    public final TextView dialog;

    private NationCodeBinding(FrameLayout main, SimpleSearchBar etSearch, RecyclerView rvCountries, SideBar sidebar, TextView dialog) {
        this.main = main;
        this.etSearch = etSearch;
        this.rvCountries = rvCountries;
        this.sidebar = sidebar;
        this.dialog = dialog;
    }

    @Override
    public FrameLayout getRoot() {
        return main;
    }

    public static NationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_nation_code, parent, false);
        // Attaching requires a non-null parent. Inflating without attaching and adding afterwards
        // still lets the parent supply layout params.
        if (attachToParent) parent.addView(root);
        // These lookups have no null check, so a layout without one of the ids leaves that field
        // null. Each target type is inferred from the constructor, so a view of another type
        // throws ClassCastException at this call.
        return new NationCodeBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.etSearch),
                ViewBindings.findChildViewById(root, R.id.rvCountries),
                ViewBindings.findChildViewById(root, R.id.sidebar),
                ViewBindings.findChildViewById(root, R.id.dialog));
    }
}
